/*
 * Draws a filled anti-aliased circle tinted by a BMI range's category, using BmiView's palette,
 * with an optional thin white outline on top. Alpha and color filter changes go to both paints and
 * trigger a redraw.
 */
package de.beltelio.app.beltelio.ui.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import beltelio.rest.dto.v1.user.BodyMassIndexRangeV1Dto;

public class BmiRangeDrawable extends Drawable {
    private final Paint fillPaint;
    private final Paint strokePaint;
    private final boolean hasBorder;

    public BmiRangeDrawable(BodyMassIndexRangeV1Dto range, boolean hasBorder) {
        this.hasBorder = hasBorder;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The four categories map to the same colors BmiView uses for its arcs; a type outside
        // these four keeps the Paint's default color.
        switch (range.getType()) {
            case NORMAL:
                fillPaint.setColor(BmiView.COLOR_GREEN);
                break;
            case OBESE:
                fillPaint.setColor(BmiView.COLOR_RED);
                break;
            case OVER_WEIGHT:
                fillPaint.setColor(BmiView.COLOR_ORANGE);
                break;
            case UNDER_WEIGHT:
                fillPaint.setColor(BmiView.COLOR_YELLOW);
                break;
        }
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(2f);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Radius is the center's x coordinate minus 5 px, which equals half the width minus 5 only
        // when the bounds start at x 0; e.g. bounds 0..40 give radius 15 around x 20. The outline
        // reuses the same circle, so it sits on the fill's edge.
        Rect bounds = new Rect(getBounds());
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                bounds.exactCenterX() - 5, fillPaint);
        if (hasBorder) {
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(),
                    bounds.exactCenterX() - 5, strokePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * TRANSLUCENT because everything outside the circle is left undrawn.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
