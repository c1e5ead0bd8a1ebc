/*
 * Immutable set of four display switches for a program: duration, stacked bar, level and goal. It
 * is built through a fluent Builder that defaults every switch to true. Builder(objectToCopy)
 * starts from an existing configuration, so a caller can change one switch and keep the rest.
 */
package de.beltelio.app.beltelio.components.provider.program;

import beltelio.utils.FluentBuilder;

public class ProgramStaticConfiguration {

    /**
     * A Boolean, yet neither the builder defaults nor the setters, which take primitives, ever
     * produce null.
     */
    private final Boolean showDuration;

    private final Boolean showStackedBar;

    private final Boolean showLevel;

    private final Boolean showGoal;

    public ProgramStaticConfiguration(Builder builder){
        this.showDuration = builder.showDuration;
        this.showStackedBar = builder.showStackedBar;
        this.showLevel = builder.showLevel;
        this.showGoal = builder.showGoal;
    }

    public Boolean getShowStackedBar() {
        return showStackedBar;
    }

    public Boolean getShowDuration() {
        return showDuration;
    }

    public Boolean getShowLevel() {
        return showLevel;
    }

    public Boolean getShowGoal() {
        return showGoal;
    }

    public static Builder builder(){
        return new Builder();
    }

    /**
     * For example, builder(config).withShowLevel(false).build() copies config and differs only in
     * level.
     */
    public static Builder builder(final ProgramStaticConfiguration objectToCopy){
        return new Builder(objectToCopy);
    }

    public static class Builder implements FluentBuilder<ProgramStaticConfiguration> {

        /**
         * All four switches start true, so builder().build() shows everything.
         */
        private Boolean showStackedBar = true;

        private Boolean showDuration =  true;

        private Boolean showLevel = true;

        private Boolean showGoal = true;

        public Builder() {
        }

        /**
         * Reads the private fields directly, since it is nested in the same class.
         */
        public Builder(final ProgramStaticConfiguration objectToCopy){
            this.showStackedBar = objectToCopy.showStackedBar;
            this.showDuration = objectToCopy.showDuration;
            this.showLevel = objectToCopy.showLevel;
            this.showGoal = objectToCopy.showGoal;
        }

        public Builder withShowStackedBar(boolean showStackedBar){
            this.showStackedBar = showStackedBar;
            return this;
        }

        public Builder withShowDuration(boolean showDuration){
            this.showDuration = showDuration;
            return this;
        }

        public Builder withShowLevel(boolean showLevel){
            this.showLevel = showLevel;
            return this;
        }

        public Builder withShowGoal(boolean showGoal){
            this.showGoal = showGoal;
            return this;
        }

        @Override
        public ProgramStaticConfiguration build() {
            return new ProgramStaticConfiguration(this);
        }
    }
}
