package de.beltelio.app.beltelio.util.background;

import android.graphics.drawable.GradientDrawable.Orientation;

import de.beltelio.app.beltelio.components.Goal;
import de.beltelio.app.beltelio.util.helper.ColorHelper.Opacity;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * Background taken from a drawable resource id. ResourceBackgroundModel$$Parcelable writes
 * resourceId after the base fields.
 */
@Parcel
public class ResourceBackgroundModel extends BackgroundModel {

    // region Fields

    final int resourceId;

    // endregion Fields

    // region Constructors

    ResourceBackgroundModel(Builder builder) {
        super(builder);
        this.resourceId = builder.resourceId;
    }

    // NOTE: used by the generated Parcelable to restore all fields.
    @ParcelConstructor
    ResourceBackgroundModel(int color, int gradientColor, boolean gradient, BlurRadius blurRadius, Orientation gradientOrientation, int resourceId) {
        super(color, gradientColor, gradient, blurRadius, gradientOrientation);
        this.resourceId = resourceId;
    }

    // endregion Constructors

    // region accessors

    public int getResourceId() {
        return resourceId;
    }

    // endregion accessors

    // region Static

    public static Builder builder(int resourceId) {
        return new Builder(resourceId);
    }

    /**
     * Goal defaults: the goal's gender-specific drawable, EIGHTY opacity, and a gradient from the
     * goal's inner to its outer color, top-left to bottom-right. Callers may override the opacity
     * later, and TrainingBackgroundFactoryHelper does so when its opacity is non-null.
     */
    public static Builder builder(final Goal goal) {
        Builder builder = new Builder(goal.getBackgroundDrawableByGender());
        builder.withColorOpacity(Opacity.EIGHTY)
                .withGradientColorsRes(goal.getGradientInnerId(), goal.getGradientOuterId())
                .withGradientOrientation(Orientation.TL_BR);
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

        private int resourceId;

        // endregion Fields

        // region Constructors

        public Builder(int resourceId) {
            this.resourceId = resourceId;
        }

        // endregion Constructors

        // region Methods

        @Override
        public BackgroundModel build() {
            // Returns the base type, so a cast is needed to reach getResourceId().
            return new ResourceBackgroundModel(this);
        }

        @Override
        protected Builder self() {
            return this;
        }

        // endregion Methods

    }

    // endregion Builder
}
