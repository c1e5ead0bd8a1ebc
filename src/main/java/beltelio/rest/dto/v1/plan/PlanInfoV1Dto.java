/*
 * Holds one plan's details as an immutable value: its id, status, program id, list of phases and
 * goal. Instances are made only through the nested Builder, either by chained with-calls in code
 * or by Jackson, which reads JSON through the same builder. equals, hashCode and toString each
 * cover all five fields, so two instances with the same values are interchangeable in sets and
 * maps.
 */
package beltelio.rest.dto.v1.plan;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.v1.program.GoalV1Dto;
import beltelio.rest.dto.v1.recipe.PhaseV1Dto;
import beltelio.utils.FluentBuilder;

import java.util.List;

/**
 * Jackson binds each JSON property to the matching with-method on Builder (for example "programId"
 * to withProgramId) and then calls build().
 */
@JsonDeserialize(builder = PlanInfoV1Dto.Builder.class)
public class PlanInfoV1Dto implements Dto {
    /**
     * Fixed serialization id, so serialized forms stay compatible only while this value is
     * unchanged.
     */
    private static final long serialVersionUID = -2542930299468335042L;

    private final Long id;

    private final PlanStatusV1 status;

    private final Long programId;

    private final List<PhaseV1Dto> phases;

    private final GoalV1Dto goal;

    /**
     * Copies builder values as they are, with no checks, so any field never set on the builder
     * stays null; the phases list reference is kept, not copied.
     */
    protected PlanInfoV1Dto(Builder builder) {
        this.id = builder.id;
        this.status = builder.status;
        this.programId = builder.programId;
        this.phases = builder.phases;
        this.goal = builder.goal;
    }

    public Long getProgramId() {
        return programId;
    }

    public List<PhaseV1Dto> getPhases() {
        return phases;
    }

    public Long getId() {
        return id;
    }

    public PlanStatusV1 getStatus() {
        return status;
    }

    public GoalV1Dto getGoal() {
        return goal;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal instances always hash alike; null fields
        // are accepted.
        return Objects.hashCode(id, status, programId, phases, goal);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match rather than instanceof, so a subclass instance never equals a plain
        // PlanInfoV1Dto, even when every field matches.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        PlanInfoV1Dto dto = (PlanInfoV1Dto) o;
        return Objects.equal(id, dto.id) &&
               Objects.equal(status, dto.status) &&
               Objects.equal(programId, dto.programId) &&
               Objects.equal(phases, dto.phases) &&
               Objects.equal(goal, dto.goal);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                        .add("id", id)
                        .add("status", status)
                        .add("programId", programId)
                        .add("phases", phases)
                        .add("goal", goal)
                        .toString();
    }

    /**
     * Mutable holder that is not safe to share between threads; each with-method returns this
     * builder, and a repeated call overwrites the earlier value.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<PlanInfoV1Dto> {
        private Long   id;
        private PlanStatusV1 status;
        private Long programId;
        private List<PhaseV1Dto> phases;
        private GoalV1Dto goal;

        public Builder withProgramId(Long programId) {
            this.programId = programId;
            return this;
        }

        public Builder withPhases(List<PhaseV1Dto> phases) {
            this.phases = phases;
            return this;
        }

        public Builder withId(Long id) {
            this.id = id;
            return this;
        }

        public Builder withStatus(PlanStatusV1 status) {
            this.status = status;
            return this;
        }

        public Builder withGoal(GoalV1Dto goal) {
            this.goal = goal;
            return this;
        }

        @Override
        public PlanInfoV1Dto build() {
            // Each call makes a new DTO from the builder's current values, so one builder can
            // produce several instances.
            return new PlanInfoV1Dto(this);
        }
    }

}
