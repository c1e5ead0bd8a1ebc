/*
 * Holds a user's training preferences as an immutable value: the chosen muscle group ids, a goal
 * id, a level and the rest days. It is built through the nested Builder or by Jackson from JSON.
 * The with-methods fill the Builder, and the constructor copies each value out through the
 * Builder's static getters. Unlike the other DTOs, the constructor here is public, and the Builder
 * ignores JSON properties it does not know.
 */
package beltelio.rest.dto.v1.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.Set;

@JsonDeserialize(builder = TrainingPreferencesV1Dto.Builder.class)
public class TrainingPreferencesV1Dto implements Dto {


    /**
     * Fixed identifier that Java serialization uses to check that a serialized stream matches this
     * class.
     */
    private static final long serialVersionUID = -7611927718000606666L;

    /**
     * The muscleGroups and restDays sets are the same objects that were given to the Builder, not
     * copies, so mutating them after build changes this DTO and its hash code.
     */
    private final Set<Long> muscleGroups;
    private final Long goalId;
    /**
     * No range is enforced for level or for the rest-day values; any Integer, or null, is kept as
     * given.
     */
    private final Integer level;
    private final Set<Integer> restDays;

    /**
     * Public, so it can be called directly with any Builder as well as through build(); the four
     * values are copied without checks.
     */
    public TrainingPreferencesV1Dto(final Builder builder) {
        muscleGroups = Builder.getMuscleGroups(builder);
        goalId = Builder.getGoalId(builder);
        level = Builder.getLevel(builder);
        restDays = Builder.getRestDays(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final TrainingPreferencesV1Dto that = (TrainingPreferencesV1Dto) o;
        // Two preferences are equal only when all four fields match.
        return Objects.equal(muscleGroups, that.muscleGroups) &&
                Objects.equal(goalId, that.goalId) &&
                Objects.equal(level, that.level) &&
                Objects.equal(restDays, that.restDays);
    }

    public Long getGoalId() {
        return goalId;
    }

    public Integer getLevel() {
        return level;
    }

    public Set<Long> getMuscleGroups() {
        return muscleGroups;
    }

    public Set<Integer> getRestDays() {
        return restDays;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, in the same order.
        return Objects.hashCode(muscleGroups, goalId, level, restDays);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("muscleGroups", muscleGroups)
                .add("goalId", goalId)
                .add("level", level)
                .add("restDays", restDays)
                .toString();
    }

    /**
     * Because of ignoreUnknown, Jackson skips any JSON property that has no matching with-method
     * instead of raising an error; for example, an extra "name" key is dropped.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<TrainingPreferencesV1Dto> {

        private Long goalId;
        private Integer level;
        private Set<Long> muscleGroups;
        private Set<Integer> restDays;

        /**
         * The static accessors pass the builder's current values to the constructor unchanged.
         */
        public static Long getGoalId(Builder builder) {
            return builder.goalId;
        }

        public static Integer getLevel(Builder builder) {
            return builder.level;
        }

        public static Set getMuscleGroups(Builder builder) {
            return builder.muscleGroups;
        }

        public static Set getRestDays(Builder builder) {
            return builder.restDays;
        }

        public Builder withGoalId(final Long goalId) {
            this.goalId = goalId;
            return this;
        }

        public Builder withLevel(final Integer level) {
            this.level = level;
            return this;
        }

        public Builder withMuscleGroups(final Set<Long> muscleGroups) {
            this.muscleGroups = muscleGroups;
            return this;
        }

        public Builder withRestDays(final Set<Integer> restDays) {
            this.restDays = restDays;
            return this;
        }

        @Override
        public TrainingPreferencesV1Dto build() {
            // Makes a new DTO on each call and leaves the builder as it is, so DTOs built from the
            // same builder share its set references.
            return new TrainingPreferencesV1Dto(this);
        }
    }
}
