/*
 * Turns intensities, goals, excluded ids and the express choice into one RSQL query string.
 * FilterHelper builds each part and joins them, and an opposite-gender exclusion is always added.
 * The nested Builder collects the values and hands them to the private constructor.
 */
package de.beltelio.app.beltelio.components.provider.program;

import de.beltelio.app.beltelio.util.helper.FilterHelper;

import beltelio.rest.dto.v1.program.GoalV1Dto;
import beltelio.rest.dto.v1.resource.IntensityV1Dto;
import beltelio.utils.FluentBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ProgramFilterBuilder {

    private final Set<IntensityV1Dto> intensities;
    private final Set<GoalV1Dto> goals;
    private final List<Long> excludeIds;
    private final boolean excludeExpress;

    /**
     * Stores the builder's references as they are, so later changes to the passed sets or list
     * show up in buildQuery.
     */
    private ProgramFilterBuilder(Builder builder) {
        this.intensities = builder.intensities;
        this.goals = builder.goals;
        this.excludeIds = builder.excludeIds;
        this.excludeExpress = builder.excludeExpress;
    }

    /**
     * The express flag is the negation of excludeExpress. The default of true produces the flag
     * express=false, while false produces express=true.
     */
    public String buildQuery() {
        return FilterHelper.buildRsql(FilterHelper.buildLevelsFromIntensities(intensities),
                FilterHelper.buildExcludes(excludeIds),
                FilterHelper.buildGoals(goals),
                FilterHelper.buildFlags(Collections.singletonList(FilterHelper.buildFlag("express", !excludeExpress))),
                FilterHelper.buildExcludeOppositeGender());
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder implements FluentBuilder<ProgramFilterBuilder> {

        private Set<IntensityV1Dto> intensities;
        private Set<GoalV1Dto> goals;
        private List<Long> excludeIds;
        /**
         * Express programs are excluded unless withExcludeExpress(false) is called. The other
         * fields stay null until their setters run.
         */
        private boolean excludeExpress = true;

        public Builder withIntensities(Set<IntensityV1Dto> intensities) {
            this.intensities = intensities;
            return this;
        }

        public Builder withGoals(Set<GoalV1Dto> goals) {
            this.goals = goals;
            return this;
        }

        public Builder withExcludeIds(List<Long> excludeIds) {
            this.excludeIds = excludeIds;
            return this;
        }

        public Builder withExcludeExpress(boolean excludeExpress) {
            this.excludeExpress = excludeExpress;
            return this;
        }

        @Override
        public ProgramFilterBuilder build() {
            return new ProgramFilterBuilder(this);
        }
    }
}
