package de.beltelio.app.beltelio.util.resources.drawable;

import android.graphics.PorterDuff;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;

import com.beltelio.presentation.app.App;

public abstract class DrawableConfigurator implements DrawableRendererInterface {
    final int resourceId;

    /**
     * Zero color means untinted and zero maxSize keeps intrinsic size, so a fully transparent tint
     * cannot be requested.
     */
    int color;
    int maxSize;
    /**
     * Defaults when no setter is called: start side of a TextView, tinted with SRC_IN.
     */
    DrawableDirection drawableDirection = DrawableDirection.LEFT;
    PorterDuff.Mode porterDuffMode = PorterDuff.Mode.SRC_IN;

    DrawableConfigurator(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * Set the drawable color.
     *
     * @param color Color value
     * @return DrawableConfigurator
     */
    public DrawableConfigurator color(int color) {
        this.color = color;
        return this;
    }

    /**
     * Set the drawable size.
     *
     * @param maxSize Pixels value
     * @return DrawableConfigurator
     */
    public DrawableConfigurator maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    /**
     * Set the drawable direction.
     *
     * @param drawableDirection Direction value
     * @return DrawableConfigurator
     */
    public DrawableConfigurator direction(DrawableDirection drawableDirection) {
        this.drawableDirection = drawableDirection;
        return this;
    }

    /**
     * Set the drawable color using the color resource id.
     *
     * @param colorResId Color resource value
     * @return DrawableConfigurator
     */
    public DrawableConfigurator colorRes(@ColorRes int colorResId) {
        // Resolved at once against the application context; color() and colorRes() share the
        // field, so the last call wins.
        this.color = ContextCompat.getColor(App.getContext(), colorResId);
        return this;
    }

    /**
     * Set the drawable size by the dimension resource id.
     *
     * @param dimenResId Dimension resource id
     * @return DrawableConfigurator
     */
    public DrawableConfigurator maxSizeRes(@DimenRes int dimenResId) {
        // Converted to whole pixels at call time; shares the field with maxSize().
        this.maxSize = App.getContext().getResources().getDimensionPixelSize(dimenResId);
        return this;
    }

    /**
     * Set porter duff mode.
     *
     * @param porterDuffMode PorterDuff mode value
     * @return DrawableConfigurator
     */
    public DrawableConfigurator porterDuffMode(PorterDuff.Mode porterDuffMode) {
        this.porterDuffMode = porterDuffMode;
        return this;
    }

    /**
     * Build the drawable configuration.
     * @return DrawConfig
     */
    protected DrawConfig build(){
        return new DrawConfig(this);
    }
}
