/*
 * Paints two full-size gradient layers, a radial one beneath a linear one. Their colors, center,
 * sizes and edge of origin come from styled attributes as percentages of the view's width, height
 * or larger side. The shaders need real dimensions, so a layout-change listener builds them on the
 * first layout and caches them until a color setter clears the initialized flag.
 */
package de.beltelio.app.beltelio.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import de.beltelio.app.beltelio.R;

public class GradientOverlayView extends View {

    private Paint gradiantPaint;
    private Paint radialGradiantPaint;
    private LinearGradient gradient;
    /**
     * Placeholder sizes that the first layout replaces.
     */
    private int maxSize = 50;
    private int width = 50;
    private int height = 50;
    private RadialGradient radialGradient;
    private boolean initialized;
    private int innerColor;
    private int outerColor;
    private int linearEndColor;
    private int linearStartColor;
    private final int posX;
    private final int posY;
    private final int sizePercent;
    private final int sizeLinearGradient;
    private final int linearGradientOrigin;

    public GradientOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values are read by index into the styleable array. Colors default to 0, the radial size
        // to 50 percent and the linear size to 20.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GradientOverlayView, 0, 0);
        innerColor = a.getColor(0, 0);
        outerColor = a.getColor(5, 0);
        linearStartColor = a.getColor(4, 0);
        linearEndColor = a.getColor(1, 0);
        posX = a.getInt(6, 0);
        posY = a.getInt(7, 0);
        sizePercent = a.getInt(8, 50);
        sizeLinearGradient = a.getInt(3, 20);
        linearGradientOrigin = a.getInt(2, 0);
        a.recycle();
        setupGradiants();
    }

    private void setupGradiants() {
        addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // The guard stops later layouts from rebuilding the shaders unless a setter has reset
            // the flag.
            if (!initialized) {
                maxSize = Math.max(getHeight(), getWidth());
                width = getWidth();
                height = getHeight();
                // Converts percent to pixels: posX 25 on a 200-wide view puts the center at x 50,
                // and 0 maps to 1 pixel.
                float posXFloat = posX == 0 ? 1f : (width / 100f) * posX;
                float posYFloat = posY == 0 ? 1f : (height / 100f) * posY;
                // The radius is sizePercent of the larger side, at least 1 pixel, so 50 percent of
                // a 400x200 view gives 200. Colors fade from innerColor at the center to
                // outerColor at the radius, and CLAMP keeps outerColor beyond that.
                radialGradient = new RadialGradient(posXFloat, posYFloat, Math.max((maxSize / 100f) * sizePercent, 1f), new int[]{innerColor, outerColor}, new float[]{0f, 1f}, Shader.TileMode.CLAMP);
                switch (linearGradientOrigin) {
                    case 1: //left
                        float sizeLeft = sizeLinearGradient == 0 ? 1f : (width / 100f) * sizeLinearGradient;
                        // Runs horizontally from x 0 to the size percentage of the width along the
                        // vertical middle. Integer division drops half a pixel on odd heights.
                        gradient = new LinearGradient(0, height / 2, sizeLeft, height / 2, linearStartColor, linearEndColor, Shader.TileMode.CLAMP);
                        break;
                    case 2: //top
                        float sizeTop = sizeLinearGradient == 0 ? 1f : (height / 100f) * sizeLinearGradient;
                        gradient = new LinearGradient(width / 2, 0, width / 2, sizeTop, linearStartColor, linearEndColor, Shader.TileMode.CLAMP);
                        break;
                    case 3: //right
                        // From the right edge the end lies at 100 minus the size percent, so 20
                        // percent on a 200-wide view runs from x 200 to 160.
                        float sizeRight = sizeLinearGradient == 0 ? 1f : (width / 100f) * (100 - sizeLinearGradient);
                        gradient = new LinearGradient(width, height / 2, sizeRight, height / 2, linearStartColor, linearEndColor, Shader.TileMode.CLAMP);
                        break;
                    default: //bottom
                        // Same mirroring on the vertical axis, from the bottom edge upward.
                        float sizeBottom = sizeLinearGradient == 0 ? 1f : (height / 100f) * (100 - sizeLinearGradient);
                        gradient = new LinearGradient(width / 2, height, width / 2, sizeBottom, linearStartColor, linearEndColor, Shader.TileMode.CLAMP);
                        break;
                }
                radialGradiantPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                gradiantPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                initialized = true;
                radialGradiantPaint.setDither(true);
                radialGradiantPaint.setShader(radialGradient);
                gradiantPaint.setDither(true);
                gradiantPaint.setShader(gradient);
                invalidate();
            }
        });

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radial layer is drawn first so the linear layer blends over it.
        canvas.drawRect(0, 0, getWidth(), getHeight(), radialGradiantPaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), gradiantPaint);
    }

    public void setRadialGradientColorsFromRes(@ColorRes int innerColorId, @ColorRes int toColorId) {
        setRadialGradientColors(ContextCompat.getColor(getContext(), innerColorId), ContextCompat.getColor(getContext(), toColorId));
    }

    public void setRadialGradientColors(int innerColorId, int toColorId) {
        this.innerColor = innerColorId;
        this.outerColor = toColorId;
        // Clearing the flag and requesting layout makes the listener rebuild both shaders with the
        // new colors on the next layout pass.
        initialized = false;
        requestLayout();
        invalidate();
    }

    public void setLinearGradientColorsFromRes(@ColorRes int startColorId, @ColorRes int endColorId) {
        setLinearGradientColors(ContextCompat.getColor(getContext(), startColorId), ContextCompat.getColor(getContext(), endColorId));
    }

    public void setLinearGradientColors(int startColorId, int endColorId) {
        this.linearStartColor = startColorId;
        this.linearEndColor = endColorId;
        // Uses the same rebuild path as the radial colors.
        initialized = false;
        requestLayout();
        invalidate();
    }
}
