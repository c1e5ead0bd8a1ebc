/*
 * Holds the display choices a training screen passes to TrainingBackgroundFactoryHelper: one
 * opacity for gradient backgrounds, one for single-color plan backgrounds, a darken amount and a
 * stats flag. Built only through its Builder, which starts both opacities from the same value.
 */
package de.beltelio.app.beltelio.util.background;

import de.beltelio.app.beltelio.util.helper.ColorHelper.Opacity;

import beltelio.utils.FluentBuilder;

public class TrainingBackgroundModel {

    // region Fields

    private final Opacity opacityForGradient;
    private final Opacity opacityForSingleColor;
    /**
     * Zero means the helper leaves the background builder's darken amount untouched.
     */
    private final int darkenAmount;
    /**
     * When true, the helper skips the plan-color gradient for single or continuous plans.
     */
    private final boolean stats;

    // endregion Fields

    // region Constructors

    private TrainingBackgroundModel(Builder builder) {
        opacityForGradient = builder.opacityForGradient;
        opacityForSingleColor = builder.opacityForSingleColor;
        darkenAmount = builder.darkenAmount;
        stats = builder.stats;
    }

    // endregion Constructors

    // region Accessors

    public Opacity getOpacityForGradient() {
        return opacityForGradient;
    }

    public Opacity getOpacityForSingleColor() {
        return opacityForSingleColor;
    }

    public int getDarkenAmount() {
        return darkenAmount;
    }

    public boolean isStats() {
        return stats;
    }

    // endregion Accessors

    // region Static

    public static Builder builder(Opacity opacity) {
        return new Builder(opacity);
    }

    // endregion Static

    // region Builder

    public static class Builder implements FluentBuilder<TrainingBackgroundModel> {

        // region Fields

        private Opacity opacityForGradient;
        private Opacity opacityForSingleColor;
        private int darkenAmount;
        private boolean stats = false;

        // endregion Fields

        // region Constructors

        public Builder(Opacity opacityForGradient) {
            // Both opacities start equal; only withSingleColorOpacity can later make them differ.
            this.opacityForGradient = opacityForGradient;
            this.opacityForSingleColor = opacityForGradient;
        }

        // endregion Constructors

        // region Methods

        public Builder withDarkenAmount(int darkenAmount) {
            this.darkenAmount = darkenAmount;
            return this;
        }

        public Builder withStats(boolean stats) {
            this.stats = stats;
            return this;
        }

        /**
         * The helper uses this opacity for the one-plan or continuous-plan case, where it replaces
         * the gradient opacity.
         */
        public Builder withSingleColorOpacity(Opacity opacity) {
            this.opacityForSingleColor = opacity;
            return this;
        }

        // endregion Methods

        // region FluentBuilder

        @Override
        public TrainingBackgroundModel build() {
            // Copies the builder's current values; later builder changes don't affect a built
            // model.
            return new TrainingBackgroundModel(this);
        }

        // endregion FluentBuilder

    }

    // endregion Builder
}
