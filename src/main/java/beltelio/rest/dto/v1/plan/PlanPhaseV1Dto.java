/*
 * Describes one plan phase as an immutable value: its name, how many days the phase has and how
 * many of them are done. It is built like the plan DTO, through a fluent builder that Jackson also
 * uses for JSON input. The two day counts are not checked against each other, so a phase with 5
 * days done out of 3 is accepted.
 */
package beltelio.rest.dto.v1.plan;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;

@JsonDeserialize(builder = PlanPhaseV1Dto.Builder.class)
public class PlanPhaseV1Dto implements Dto {
    private final Integer currentPhaseDaysCount;
    private final Integer currentPhaseDaysDone;
    private final String  name;

    /**
     * Takes the builder's values unchanged; unset fields stay null.
     */
    protected PlanPhaseV1Dto(Builder builder) {
        this.currentPhaseDaysCount = builder.currentPhaseDaysCount;
        this.currentPhaseDaysDone = builder.currentPhaseDaysDone;
        this.name = builder.name;
    }

    public String getName() {
        return name;
    }

    public Integer getCurrentPhaseDaysCount() {
        return currentPhaseDaysCount;
    }

    public Integer getCurrentPhaseDaysDone() {
        return currentPhaseDaysDone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so subclass instances never compare equal to this one.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        PlanPhaseV1Dto dto = (PlanPhaseV1Dto) o;
        // Objects.equal treats two nulls as equal, so two phases with all fields unset are equal.
        return Objects.equal(name, dto.name) &&
               Objects.equal(currentPhaseDaysCount, dto.currentPhaseDaysCount) &&
               Objects.equal(currentPhaseDaysDone, dto.currentPhaseDaysDone);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, keeping both consistent.
        return Objects.hashCode(name, currentPhaseDaysCount, currentPhaseDaysDone);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                        .add("name", name)
                        .add("currentPhaseDaysCount", currentPhaseDaysCount)
                        .add("currentPhaseDaysDone", currentPhaseDaysDone)
                        .toString();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each with-method stores its value and returns this builder for chaining; later calls replace
     * earlier values.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<PlanPhaseV1Dto> {
        private Integer currentPhaseDaysCount;
        private Integer currentPhaseDaysDone;
        private String     name;

        public Builder withCurrentPhaseDaysDone(Integer currentPhaseDaysDone) {
            this.currentPhaseDaysDone = currentPhaseDaysDone;
            return this;
        }

        public Builder withCurrentPhaseDaysCount(Integer currentPhaseDaysCount) {
            this.currentPhaseDaysCount = currentPhaseDaysCount;
            return this;
        }

        public Builder withName(String name) {
            this.name = name;
            return this;
        }

        @Override
        public PlanPhaseV1Dto build() {
            // Returns a new instance each time it is called.
            return new PlanPhaseV1Dto(this);
        }
    }
}
