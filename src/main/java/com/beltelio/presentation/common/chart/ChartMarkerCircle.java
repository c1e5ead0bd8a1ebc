/*
 * Draws a marker dot as a translucent outer disc filling the view's shorter side with a solid
 * inner disc of the same color on top. The color comes from the styled attribute or the primary
 * color, and setColor can replace it. Each size change recomputes the center and radii that onDraw
 * reads.
 */
package com.beltelio.presentation.common.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import de.beltelio.app.beltelio.R;

public class ChartMarkerCircle extends View {

    Paint paint;
    float radius;
    float smallRadius;
    float cx;
    float cy;

    public ChartMarkerCircle(Context context) {
        super(context);
        setup(null);
    }

    public ChartMarkerCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public ChartMarkerCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(attrs);
    }

    private void setup(AttributeSet attrs) {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);

        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ChartMarkerView, 0, 0);
            try {
                // Reads index 0 of the styleable array and falls back to the primary color when
                // the attribute is absent.
                this.paint.setColor(a.getColor(0, ContextCompat.getColor(getContext(), R.color.primary)));
            } finally {
                a.recycle();
            }
        }
    }

    public int getColor() {
        return this.paint.getColor();
    }

    public void setColor(int color) {
        this.paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculate();
    }

    private void calculate() {
        cx = getWidth() / 2.0f;
        cy = getHeight() / 2.0f;
        // Fits the circle to the shorter side. A 40x30 view gives center (20, 15), radius 15 and
        // inner radius 8.25.
        radius = Math.min(cx, cy);
        smallRadius = radius * 0.55f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // setAlpha replaces whatever alpha the set color had. 77 of 255 is about 30% opacity for
        // the outer disc, and the next step restores full opacity for the inner one, so getColor
        // afterwards reports alpha 255.
        this.paint.setAlpha(77);
        canvas.drawCircle(cx, cy, radius, paint);

        this.paint.setAlpha(255);
        canvas.drawCircle(cx, cy, smallRadius, paint);
    }
}
