/*
 * Describes a background whose picture is loaded from a URL, on top of the shared colors, gradient
 * and blur. Static builders derive the URL and a half-opacity single color from a plan or program,
 * choosing a TV background image or a density-scaled title image. accept sends the model to the
 * URL overload of BackgroundTypeInterface.visit, and Parceler moves it through the paired wrapper.
 */
package de.beltelio.app.beltelio.util.background;

import android.graphics.drawable.GradientDrawable.Orientation;

import de.beltelio.app.beltelio.util.helper.ColorHelper;
import de.beltelio.app.beltelio.util.helper.ColorHelper.Opacity;
import de.beltelio.app.beltelio.util.helper.FlavorHelper;
import de.beltelio.app.beltelio.util.helper.ImageHelper;
import de.beltelio.app.beltelio.util.helper.screen.MetricsHelper;

import beltelio.rest.dto.v1.plan.PlanV1Dto;
import beltelio.rest.dto.v1.program.ProgramV1Dto;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class UrlBackgroundModel extends BackgroundModel {

    // region Fields

    final String url;

    // endregion Fields

    // region Constructors

    private UrlBackgroundModel(Builder builder) {
        // The base constructor applies opacity and darkness to the builder's colors before the url
        // is set.
        super(builder);
        this.url = builder.url;
    }

    // NOTE: used by the generated Parcelable to restore all fields.
    @ParcelConstructor
    UrlBackgroundModel(int color, int gradientColor, boolean gradient, BlurRadius blurRadius, Orientation gradientOrientation, String url) {
        super(color, gradientColor, gradient, blurRadius, gradientOrientation);
        this.url = url;
    }

    // endregion Constructors

    // region Accessors

    public String getUrl() {
        return url;
    }

    // endregion Accessors

    // region Static

    public static Builder builder(String url) {
        return new Builder(url);
    }

    public static Builder builder(PlanV1Dto plan) {
        // TV builds use the plain background URL; other builds ask for a title image sized for the
        // screen density.
        final String imageUrl = FlavorHelper.IS_TV ? ImageHelper.getBackgroundUrl(plan.getImageUrl())
                : ImageHelper.getTitleImageUrl(plan.getImageUrl(), MetricsHelper.getDensity());
        Builder builder = new Builder(imageUrl);
        // withColor also clears the gradient flag; callers may still switch to a gradient or
        // change opacity afterwards.
        builder.withColor(ColorHelper.parseColor(plan.getMobileConfiguration().getBackgroundColor())).withColorOpacity(Opacity.FIFTY);
        return builder;
    }

    public static Builder builder(ProgramV1Dto program) {
        final String imageUrl = FlavorHelper.IS_TV ? ImageHelper.getBackgroundUrl(program.getImageUrl())
                : ImageHelper.getTitleImageUrl(program.getImageUrl(), MetricsHelper.getDensity());
        Builder builder = new Builder(imageUrl);
        // Same as the plan version, but the color comes from the program's getMobileConfig.
        builder.withColor(ColorHelper.parseColor(program.getMobileConfig().getBackgroundColor())).withColorOpacity(Opacity.FIFTY);
        return builder;
    }

    // endregion Static

    // region Methods

    @Override
    public void accept(final BackgroundTypeInterface backgroundTypeInterface) {
        backgroundTypeInterface.visit(this);
    }

    // endregion Methods

    // region Builder

    public static class Builder extends BackgroundModel.Builder<Builder> {

        // region Fields

        private String url;

        // endregion Fields

        // region Constructors

        public Builder(String url) {
            this.url = url;
        }

        // endregion Constructors

        // region Methods

        @Override
        public BackgroundModel build() {
            // Returns the base type, so callers needing getUrl must cast.
            return new UrlBackgroundModel(this);
        }

        @Override
        protected Builder self() {
            return this;
        }

        // endregion Methods

    }

    // endregion Builder
}
