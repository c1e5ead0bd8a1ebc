/*
 * Bundles a user's fitness figures into one object that the nested Builder creates, either from
 * JSON through Jackson or in code. newBuilder turns an existing profile back into a Builder
 * pre-filled with all six values. That is how a changed copy is made, while the original stays as
 * it was. Every count is a boxed Long, so any of them can be absent as null.
 */
package beltelio.rest.dto.v1.user;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;

/**
 * A user's fitness profile: the body mass index, the totals of workouts, programs and burnt
 * calories, and this week's calories against the goal.
 */
@JsonDeserialize(builder = FitnessProfileV1Dto.Builder.class)
public class FitnessProfileV1Dto implements Dto {

    /**
     * A nested DTO held by reference. Copies made through newBuilder share this same object.
     */
    private final BodyMassIndexV1Dto bodyMassIndex;
    private final Long totalCaloriesBurnt;
    private final Long totalPrograms;
    private final Long totalWorkouts;
    private final Long totalCaloriesCurrentWeekOverall;
    private final Long goalCalories;

    /**
     * Takes all six values from the builder unchecked. Nothing requires the weekly total to stay
     * within the overall total or the goal to be positive.
     */
    private FitnessProfileV1Dto(final Builder builder) {
        bodyMassIndex = builder.bodyMassIndex;
        totalCaloriesBurnt = builder.totalCaloriesBurnt;
        totalPrograms = builder.totalPrograms;
        totalWorkouts = builder.totalWorkouts;
        totalCaloriesCurrentWeekOverall = builder.totalCaloriesCurrentWeekOverall;
        goalCalories = builder.goalCalories;
    }

    public BodyMassIndexV1Dto getBodyMassIndex() {
        return bodyMassIndex;
    }

    public Long getTotalCaloriesBurnt() {
        return totalCaloriesBurnt;
    }

    public Long getTotalPrograms() {
        return totalPrograms;
    }

    public Long getTotalWorkouts() {
        return totalWorkouts;
    }

    public Long getTotalCaloriesCurrentWeekOverall() {
        return totalCaloriesCurrentWeekOverall;
    }

    public Long getGoalCalories() {
        return goalCalories;
    }

    /**
     * Copies every field into a fresh Builder. For example,
     * profile.newBuilder().withGoalCalories(2500L).build() gives a profile that keeps every figure
     * except the new goal, and profile itself is unchanged. A field added to the class must also
     * be copied here, or copies would drop it. Because equals is not overridden, a copy is never
     * equal to its source.
     */
    public Builder newBuilder() {
        return new Builder().withBodyMassIndex(bodyMassIndex).withTotalCaloriesBurnt(totalCaloriesBurnt)
                .withTotalPrograms(totalPrograms).withTotalWorkouts(totalWorkouts)
                .withTotalCaloriesCurrentWeekOverall(totalCaloriesCurrentWeekOverall).withGoalCalories(goalCalories);
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<FitnessProfileV1Dto> {

        private BodyMassIndexV1Dto bodyMassIndex;
        private Long totalCaloriesBurnt;
        private Long totalPrograms;
        private Long totalWorkouts;
        private Long totalCaloriesCurrentWeekOverall;
        private Long goalCalories;

        public Builder withBodyMassIndex(final BodyMassIndexV1Dto bodyMassIndex) {
            this.bodyMassIndex = bodyMassIndex;
            return this;
        }

        public Builder withTotalCaloriesBurnt(final Long totalCaloriesBurnt) {
            this.totalCaloriesBurnt = totalCaloriesBurnt;
            return this;
        }

        public Builder withTotalPrograms(final Long totalPrograms) {
            this.totalPrograms = totalPrograms;
            return this;
        }

        public Builder withTotalWorkouts(final Long totalWorkouts) {
            this.totalWorkouts = totalWorkouts;
            return this;
        }

        public Builder withTotalCaloriesCurrentWeekOverall(final Long totalCaloriesCurrentWeekOverall) {
            this.totalCaloriesCurrentWeekOverall = totalCaloriesCurrentWeekOverall;
            return this;
        }

        public Builder withGoalCalories(final Long goalCalories) {
            this.goalCalories = goalCalories;
            return this;
        }

        @Override
        public FitnessProfileV1Dto build() {
            return new FitnessProfileV1Dto(this);
        }
    }
}
