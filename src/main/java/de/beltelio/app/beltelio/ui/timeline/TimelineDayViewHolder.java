/*
 * Binds a TimelineDayItem into a timeline row. The shared helper colors the row's top and bottom
 * line segments. The row then shows either a plain date title in the program color or, for the
 * next workout day, a pill tinted in the program color with a today, tomorrow or date label.
 */
package de.beltelio.app.beltelio.ui.timeline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.util.helper.DateHelper;
import de.beltelio.app.beltelio.util.resources.drawable.Draw;

public class TimelineDayViewHolder extends BaseViewHolder<TimelineDayItem> {

    @BindView(R.id.day_line_top)
    TimelineDayLine dayLineTop;
    @BindView(R.id.day_line_bottom)
    TimelineDayLine dayLineBottom;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_today)
    TextView txtToday;
    private int programColor;
    private Context context;

    public TimelineDayViewHolder(ViewGroup viewGroup, int programColor) {
        super(viewGroup, R.layout.item_timeline_day);
        this.programColor = programColor;
        this.context = viewGroup.getContext();
    }

    @Override
    public void bindData(TimelineDayItem day, int index) {
        TimelineViewHolderHelper.bind(day, programColor, dayLineTop, dayLineBottom);
        // Exactly one of the two labels is shown, and both visibilities are set on every bind
        // because a recycled holder keeps the state of its previous item.
        setVisibility(txtTitle, !day.isNextWorkoutDay());
        setVisibility(txtToday, day.isNextWorkoutDay());

        if (day.isNextWorkoutDay()) {
            Draw.load(R.drawable.rounded_background).color(programColor).asBackground(txtToday);
            txtToday.setText(DateHelper.getTodayTomorrowOrDateString(context, day.getDay().getDate(), false));
        } else {
            txtTitle.setText(DateHelper.getDateString(context, day.getDay().getDate(), false));
            txtTitle.setTextColor(programColor);
        }
    }

    private static void setVisibility(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the hidden label's space, so both kinds of day row
            // keep the same layout.
            view.setVisibility(View.INVISIBLE);
        }
    }
}
