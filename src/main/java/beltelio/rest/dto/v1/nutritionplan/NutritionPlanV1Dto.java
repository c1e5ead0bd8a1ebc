/*
 * Immutable transport object for a nutrition plan. It holds an id, timestamps, a Float average, a
 * NutritionPlanStatus, the nested NutritionProgramV1Dto and a NutritionPlanFilterV1Dto. Values
 * enter an instance from a Builder, through the Builder's static getters into the constructor.
 * They leave an instance through its own static getters into the copying
 * Builder(NutritionPlanV1Dto) constructor. newBuilder() uses that copy to derive a changed plan
 * without touching the original. Jackson deserializes through the Builder's with-methods and
 * build(), and serializes through the public instance getters; it ignores the static getters.
 */
package beltelio.rest.dto.v1.nutritionplan;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.v1.nutritionprogram.NutritionProgramV1Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = NutritionPlanV1Dto.Builder.class)
public class NutritionPlanV1Dto implements Dto {

    private static final long serialVersionUID = 6153225892055485657L;

    private final Long id;
    private final Long createTime;
    private final Long updateTime;
    private final Long startTime;
    private final Float average;
    /**
     * With Jackson's default settings the status travels as its constant name, and a name other
     * than RUNNING, ENDED or PAUSED fails deserialization.
     */
    private final NutritionPlanStatus status;
    /**
     * Nested DTOs are held by reference, so a plan derived through newBuilder shares the same
     * program and filter objects with the original.
     */
    private final NutritionProgramV1Dto nutritionProgram;
    private final NutritionPlanFilterV1Dto filter;

    /**
     * Pulls all eight values from the Builder at once, so the new plan is unaffected by later
     * with-calls on that Builder.
     */
    public NutritionPlanV1Dto(final Builder builder) {
        this.id = Builder.getId5(builder);
        this.createTime = Builder.getCreateTime4(builder);
        this.updateTime = Builder.getUpdateTime4(builder);
        this.startTime = Builder.getStartTime3(builder);
        this.average = Builder.getAverage3(builder);
        this.status = Builder.getStatus3(builder);
        this.nutritionProgram = Builder.getNutritionProgram3(builder);
        this.filter = Builder.getFilter4(builder);
    }

    /**
     * These static readers let the copying Builder constructor reach private fields; being static,
     * they are not picked up as JSON properties.
     */
    public static Float getAverage2(final NutritionPlanV1Dto dto) {
        return dto.average;
    }

    public static Long getCreateTime3(final NutritionPlanV1Dto dto) {
        return dto.createTime;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static NutritionPlanFilterV1Dto getFilter3(final NutritionPlanV1Dto dto) {
        return dto.filter;
    }

    public static Long getId4(final NutritionPlanV1Dto dto) {
        return dto.id;
    }

    public static NutritionProgramV1Dto getNutritionProgram2(final NutritionPlanV1Dto dto) {
        return dto.nutritionProgram;
    }

    public static Long getStartTime2(final NutritionPlanV1Dto dto) {
        return dto.startTime;
    }

    public static NutritionPlanStatus getStatus2(final NutritionPlanV1Dto dto) {
        return dto.status;
    }

    public static Long getUpdateTime3(final NutritionPlanV1Dto dto) {
        return dto.updateTime;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match, not instanceof, keeps equality symmetric if a subclass ever
        // exists.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final NutritionPlanV1Dto dto = (NutritionPlanV1Dto) o;
        // All eight fields take part in equality, the same set as hashCode, so two plans that
        // differ only in status or average are unequal; the order of checks affects only how soon
        // a mismatch stops the comparison.
        return Objects.equal(this.id, dto.id)
                && Objects.equal(this.createTime, dto.createTime)
                && Objects.equal(this.updateTime, dto.updateTime)
                && Objects.equal(this.average, dto.average)
                && Objects.equal(this.status, dto.status)
                && Objects.equal(this.nutritionProgram, dto.nutritionProgram)
                && Objects.equal(this.startTime, dto.startTime)
                && Objects.equal(this.filter, dto.filter);
    }

    public Float getAverage() {
        return this.average;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public NutritionPlanFilterV1Dto getFilter() {
        return this.filter;
    }

    public Long getId() {
        return this.id;
    }

    public NutritionProgramV1Dto getNutritionProgram() {
        return this.nutritionProgram;
    }

    public Long getStartTime() {
        return this.startTime;
    }

    public NutritionPlanStatus getStatus() {
        return this.status;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.id, this.createTime, this.updateTime, this.average, this.status, this.nutritionProgram, this.startTime, this.filter);
    }

    /**
     * Starts a Builder preloaded with every field of this plan. For example,
     * plan.newBuilder().withStatus(NutritionPlanStatus.PAUSED).build() yields a plan equal to this
     * one except for status, and this instance stays unchanged.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        // Nested DTOs appear through their own toString output, so the program and filter contents
        // show inline.
        return MoreObjects.toStringHelper(this)
                .add("id", this.id)
                .add("createTime", this.createTime)
                .add("updateTime", this.updateTime)
                .add("average", this.average)
                .add("status", this.status)
                .add("nutritionProgram", this.nutritionProgram)
                .add("startTime", this.startTime)
                .add("filter", this.filter)
                .toString();
    }

    /**
     * Mutable holder that collects values before build(). It is filled field by field by Jackson
     * or a caller, or copied whole from an existing plan.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<NutritionPlanV1Dto> {

        private Long id;
        private Long createTime;
        private Long updateTime;
        private Long startTime;
        private Float average;
        private NutritionPlanStatus status;
        private NutritionProgramV1Dto nutritionProgram;
        private NutritionPlanFilterV1Dto filter;

        /**
         * Used by Jackson and by builder(); every field starts null.
         */
        public Builder() {
        }

        /**
         * Copies all eight fields from dto through its static getters. dto must not be null, or
         * the first getter dereferences it and throws NullPointerException.
         */
        public Builder(final NutritionPlanV1Dto dto) {
            this.id = NutritionPlanV1Dto.getId4(dto);
            this.createTime = NutritionPlanV1Dto.getCreateTime3(dto);
            this.updateTime = NutritionPlanV1Dto.getUpdateTime3(dto);
            this.startTime = NutritionPlanV1Dto.getStartTime2(dto);
            this.average = NutritionPlanV1Dto.getAverage2(dto);
            this.status = NutritionPlanV1Dto.getStatus2(dto);
            this.nutritionProgram = NutritionPlanV1Dto.getNutritionProgram2(dto);
            this.filter = NutritionPlanV1Dto.getFilter3(dto);
        }

        /**
         * These static getters serve only the DTO constructor and stay invisible to Jackson
         * because they are static.
         */
        public static Float getAverage3(final Builder builder) {
            return builder.average;
        }

        public static Long getCreateTime4(final Builder builder) {
            return builder.createTime;
        }

        public static NutritionPlanFilterV1Dto getFilter4(final Builder builder) {
            return builder.filter;
        }

        public static Long getId5(final Builder builder) {
            return builder.id;
        }

        public static NutritionProgramV1Dto getNutritionProgram3(final Builder builder) {
            return builder.nutritionProgram;
        }

        public static Long getStartTime3(final Builder builder) {
            return builder.startTime;
        }

        public static NutritionPlanStatus getStatus3(final Builder builder) {
            return builder.status;
        }

        public static Long getUpdateTime4(final Builder builder) {
            return builder.updateTime;
        }

        /**
         * average is a boxed Float, so null, meaning no average, stays distinct from 0.0f.
         */
        public Builder withAverage(final Float average) {
            this.average = average;
            return this;
        }

        public Builder withCreateTime(final Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder withFilter(final NutritionPlanFilterV1Dto filter) {
            this.filter = filter;
            return this;
        }

        public Builder withId(final Long id) {
            this.id = id;
            return this;
        }

        public Builder withNutritionProgram(final NutritionProgramV1Dto nutritionProgram) {
            this.nutritionProgram = nutritionProgram;
            return this;
        }

        public Builder withStartTime(final Long startTime) {
            this.startTime = startTime;
            return this;
        }

        /**
         * Accepts null, which leaves the built plan without a status.
         */
        public Builder withStatus(final NutritionPlanStatus status) {
            this.status = status;
            return this;
        }

        public Builder withUpdateTime(final Long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        @Override
        public NutritionPlanV1Dto build() {
            return new NutritionPlanV1Dto(this);
        }
    }
}
