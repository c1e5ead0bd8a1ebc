/*
 * Lays out its children like a RelativeLayout while forcing its own measured size to a
 * width-to-height ratio read from XML attributes. onMeasure turns whichever side is constrained
 * into exact specs for both sides and hands them to the RelativeLayout measure pass.
 */
package de.beltelio.app.beltelio.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import de.beltelio.app.beltelio.R;

public class AspectRatioLayout extends RelativeLayout {
    /**
     * Width divided by height; 16/9, about 1.78, when the attributes are absent.
     */
    private float aspectRatio;

    public AspectRatioLayout(Context context) {
        super(context);
        init(context, null);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioLayout);
        // width (index 1) divided by height (index 0)
        aspectRatio = (float) a.getInt(1, 16) / a.getInt(0, 9);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // UNSPECIFIED sides become Integer.MAX_VALUE so the Math.min calls below pick the size
        // derived from the ratio.
        int width = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int height = heightMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(heightMeasureSpec);

        // When both sides are already exact the specs pass through untouched and the ratio is
        // ignored.
        if (heightMode != MeasureSpec.EXACTLY || widthMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.EXACTLY) {
                // Height fixed: width is capped at height times ratio, then height is recomputed
                // from that width, so it can shrink below the exact height; e.g. ratio 2, height
                // 600, width at most 1000 gives width 1000 and height 500.
                width = (int) Math.min(width, Math.ceil(height * aspectRatio));
                height = MeasureSpec.makeMeasureSpec((int) Math.ceil(width / aspectRatio), MeasureSpec.EXACTLY);
                width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            } else if (widthMode == MeasureSpec.EXACTLY) {
                // Width fixed: e.g. ratio 2, width 1000 and an unconstrained height give height
                // 500, and width is recomputed as ceil(500 * 2) = 1000.
                height = (int) Math.min(height, Math.ceil(width / aspectRatio));
                width = (int) Math.ceil(height * aspectRatio);
                height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            } else {
                // Neither side exact: only the side too long for the ratio is replaced by an exact
                // spec derived from the other.
                if (width > height * aspectRatio) {
                    width = MeasureSpec.makeMeasureSpec((int) Math.ceil(height * aspectRatio), MeasureSpec.EXACTLY);
                } else {
                    height = MeasureSpec.makeMeasureSpec((int) Math.ceil(width / aspectRatio), MeasureSpec.EXACTLY);
                }
            }
        }

        super.onMeasure(width, height);
    }
}
