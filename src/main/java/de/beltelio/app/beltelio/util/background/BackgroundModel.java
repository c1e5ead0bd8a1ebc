/*
 * Describes an immutable screen background: a base color, a second color for a two-stop gradient,
 * a gradient flag and direction, and a blur level. Subclasses add where the picture comes from and
 * route themselves to a BackgroundTypeInterface through accept. Values normally arrive through the
 * self-typed Builder, whose constructor path adjusts both colors for opacity and darkness once.
 * The package-private constructor takes finished values unchanged for restoring from a parcel.
 * parcel and unparcel wrap and unwrap the concrete subclass with Parceler.
 */
package de.beltelio.app.beltelio.util.background;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

import com.beltelio.presentation.app.App;
import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.util.helper.ColorHelper.Opacity;

import org.parceler.Parcels;

import static android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM;
import static de.beltelio.app.beltelio.util.helper.ColorHelper.applyOpacityAndDarkness;

public abstract class BackgroundModel {

    // region Fields

    final int color;
    final int gradientColor;
    final boolean gradient;
    final BlurRadius blurRadius;
    final Orientation gradientOrientation;

    // endregion Fields

    // region Constructors

    public BackgroundModel(Builder<?> builder) {
        // Both colors get the same opacity and darkness, so a gradient keeps its two stops in
        // step; the raw builder colors are not kept.
        this.color = applyOpacityAndDarkness(builder.color, builder.colorOpacity, builder.darkenAmount);
        this.gradientColor = applyOpacityAndDarkness(builder.gradientColor, builder.colorOpacity, builder.darkenAmount);
        this.blurRadius = builder.blurRadius;
        this.gradientOrientation = builder.gradientOrientation;
        this.gradient = builder.gradient;
    }

    // NOTE: used by the generated Parcelable to restore all fields.
    BackgroundModel(int color, int gradientColor, boolean gradient, BlurRadius blurRadius, Orientation gradientOrientation) {
        // Stores values as given; passing restored colors through the builder constructor would
        // apply opacity and darkness a second time.
        this.color = color;
        this.gradientColor = gradientColor;
        this.gradient = gradient;
        this.blurRadius = blurRadius;
        this.gradientOrientation = gradientOrientation;
    }

    // endregion Constructors

    // region Accessors

    public int getColor() {
        return color;
    }

    public int getGradientColor() {
        return gradientColor;
    }

    public boolean isGradient() {
        return gradient;
    }

    public BlurRadius getBlurRadius() {
        return blurRadius;
    }

    public Orientation getGradientOrientation() {
        return gradientOrientation;
    }

    // endregion Accessors

    // region Methods

    public abstract void accept(BackgroundTypeInterface backgroundTypeInterface);

    /**
     * Always builds two stops from color and gradientColor, whatever isGradient says; without a
     * gradient setter, the second stop is the builder's dashboard default after the same
     * adjustment.
     */
    public GradientDrawable buildGradientDrawable() {
        return new GradientDrawable(getGradientOrientation(), new int[]{getColor(), getGradientColor()});
    }

    // region Parcel

    public Parcelable parcel() {
        // Parceler picks the wrapper by the object's runtime class, so this is called on
        // UrlBackgroundModel or ResourceBackgroundModel instances.
        return Parcels.wrap(this);
    }

    public static BackgroundModel unparcel(Parcelable parcelable) {
        return Parcels.unwrap(parcelable);
    }

    // endregion Parcel

    // endregion Methods

    // region Builder and self-typing

    public static abstract class Builder<T extends Builder<T>> {

        // region Fields

        private BlurRadius blurRadius = BlurRadius.NONE;
        private Orientation gradientOrientation = TOP_BOTTOM;
        private boolean gradient = false;
        private int color;
        /**
         * Resolved from the app context whenever a builder is created, so App.getContext() must be
         * ready before any builder is made.
         */
        private int gradientColor = ContextCompat.getColor(App.getContext(), R.color.background_dashboard);
        /**
         * Stays null unless withColorOpacity is called, and is handed to applyOpacityAndDarkness
         * as it stands.
         */
        private Opacity colorOpacity;
        private int darkenAmount;

        // endregion Fields

        // region Methods

        public T withBlurRadius(BlurRadius blurRadius) {
            this.blurRadius = blurRadius;
            return self();
        }

        public T withColorOpacity(Opacity colorOpacity) {
            this.colorOpacity = colorOpacity;
            return self();
        }

        public T withDarkenAmount(int darkenAmount) {
            this.darkenAmount = darkenAmount;
            return self();
        }

        /**
         * Returns the base Builder type rather than T, so calls chained after this one see only
         * base-class methods.
         */
        public Builder withGradientOrientation(Orientation gradientOrientation) {
            this.gradientOrientation = gradientOrientation;
            return this;
        }

        /**
         * Each color setter resets the gradient flag, so the last one called decides between
         * single color and gradient.
         */
        public T withColor(@ColorInt int color) {
            this.color = color;
            this.gradient = false;
            return self();
        }

        public T withColorRes(@ColorRes int colorRes) {
            this.color = ContextCompat.getColor(App.getContext(), colorRes);
            this.gradient = false;
            return self();
        }

        public T withGradientColors(@ColorInt int color, @ColorInt int gradientColor) {
            this.color = color;
            this.gradientColor = gradientColor;
            this.gradient = true;
            return self();
        }

        public T withGradientColorsRes(@ColorRes int color, @ColorRes int gradientColor) {
            this.color = ContextCompat.getColor(App.getContext(), color);
            this.gradientColor = ContextCompat.getColor(App.getContext(), gradientColor);
            this.gradient = true;
            return self();
        }

        public abstract BackgroundModel build();

        /**
         * Lets the shared setters return the concrete subclass builder for chaining.
         */
        protected abstract T self();

        // endregion Methods

    }

    // endregion Builder and self-typing
}
