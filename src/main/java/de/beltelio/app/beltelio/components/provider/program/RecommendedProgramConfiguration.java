/*
 * Immutable holder for a recommendation request: a target, an intensity, an express flag and a
 * list of program ids to exclude. It is assembled through a fluent Builder. Builder(objectToCopy)
 * can seed a new builder from an existing instance, though only the no-argument form has a static
 * shortcut.
 */
package de.beltelio.app.beltelio.components.provider.program;

import beltelio.utils.FluentBuilder;

import java.util.List;

public class RecommendedProgramConfiguration {

    private final String target;

    private final String intensity;

    private final boolean express;

    /**
     * Keeps the list reference handed to the builder. Changes to that list after build() are
     * visible through getExclude.
     */
    private final List<Long> exclude;


    public RecommendedProgramConfiguration(Builder builder){
        this.target = builder.target;
        this.intensity = builder.intensity;
        this.express = builder.express;
        this.exclude = builder.exclude;
    }

    public String getTarget() {
        return target;
    }

    public String getIntensity() {
        return intensity;
    }

    public boolean isExpress() {
        return express;
    }

    public List<Long> getExclude() {
        return exclude;
    }

    public static Builder builder(){
        return new Builder();
    }

    public static class Builder implements FluentBuilder<RecommendedProgramConfiguration> {

        private String target;

        private String intensity;

        /**
         * Unlike ProgramFilterBuilder, express defaults to false here. target, intensity and
         * exclude stay null unless set.
         */
        private boolean express;

        private List<Long> exclude;

        public Builder() {
        }

        public Builder(final RecommendedProgramConfiguration objectToCopy){
            this.target = objectToCopy.target;
            this.intensity = objectToCopy.intensity;
            this.express = objectToCopy.express;
            // The copied builder shares the same exclude list object with the source instance.
            this.exclude = objectToCopy.exclude;
        }

        public Builder withTarget(String target){
            this.target = target;
            return this;
        }

        public Builder withIntensity(String intensity){
            this.intensity = intensity;
            return this;
        }

        public Builder withExpress(boolean express){
            this.express = express;
            return this;
        }

        public Builder withExclude(List<Long> exclude){
            this.exclude = exclude;
            return this;
        }

        @Override
        public RecommendedProgramConfiguration build() {
            return new RecommendedProgramConfiguration(this);
        }
    }
}
