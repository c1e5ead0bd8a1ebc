/*
 * Custom FrameLayout that draws one segment of the timeline's vertical line. Every constructor
 * inflates the same layout into this view and binds its single inner view, and setColor tints that
 * view's background.
 */
package de.beltelio.app.beltelio.ui.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.beltelio.app.beltelio.R;

public class TimelineDayLine extends FrameLayout {
    @BindView(R.id.view_day_line) View viewDayLine;

    public TimelineDayLine(Context context) {
        super(context);
        init();
    }

    public TimelineDayLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimelineDayLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, inflate returns this layout itself, so the binding
        // targets this view and fills viewDayLine before setColor can be called.
        ButterKnife.bind(inflater.inflate(R.layout.view_day_line, this, true));
    }

    public void setColor(int color) {
        viewDayLine.setBackgroundColor(color);
    }
}
