/*
 * Immutable transport object for one action recorded against a nutrition plan. It holds two
 * identifiers, an id, three timestamps and a points value. Jackson reads JSON into it through the
 * nested Builder: it creates a Builder, calls the with-method matching each JSON property, then
 * calls build(), which hands the Builder to the constructor to copy every field. Properties absent
 * from the JSON stay null. Writing to JSON goes through the public instance getters. The Builder's
 * accessors are static and take an argument, so Jackson does not treat them as properties.
 */
package beltelio.rest.dto.v1.nutritionplan;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = NutritionPlanActionV1Dto.Builder.class)
public class NutritionPlanActionV1Dto implements Dto {

    private static final long serialVersionUID = 324693657178619509L;

    /**
     * All fields are boxed and final, and any of them may be null because neither the Builder nor
     * the constructor checks for missing values.
     */
    private final Long id;
    private final Long createTime;
    private final Long updateTime;
    private final Long recordTime;
    private final Long actionId;
    private final Long nutritionPlanId;
    private final Integer points;

    /**
     * Copies each value through the Builder's static accessors, so the instance keeps the values
     * as they were at build time; later with-calls on the same Builder do not change it.
     */
    public NutritionPlanActionV1Dto(final Builder builder) {
        this.id = Builder.getId3(builder);
        this.createTime = Builder.getCreateTime2(builder);
        this.updateTime = Builder.getUpdateTime2(builder);
        this.recordTime = Builder.getRecordTime2(builder);
        this.actionId = Builder.getActionId2(builder);
        this.nutritionPlanId = Builder.getNutritionPlanId2(builder);
        this.points = Builder.getPoints2(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes exactly rather than with instanceof means an instance of a subclass
        // never equals an instance of this class, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final NutritionPlanActionV1Dto dto = (NutritionPlanActionV1Dto) o;
        // Equality covers all seven fields, matching the list in hashCode; adding a field means
        // updating both, or equal objects could hash differently.
        return Objects.equal(this.id, dto.id)
                && Objects.equal(this.createTime, dto.createTime)
                && Objects.equal(this.updateTime, dto.updateTime)
                && Objects.equal(this.recordTime, dto.recordTime)
                && Objects.equal(this.actionId, dto.actionId)
                && Objects.equal(this.nutritionPlanId, dto.nutritionPlanId)
                && Objects.equal(this.points, dto.points);
    }

    public Long getActionId() {
        return this.actionId;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public Long getId() {
        return this.id;
    }

    public Long getNutritionPlanId() {
        return this.nutritionPlanId;
    }

    public Integer getPoints() {
        return this.points;
    }

    public Long getRecordTime() {
        return this.recordTime;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.id, this.createTime, this.updateTime, this.recordTime, this.actionId, this.nutritionPlanId, this.points);
    }

    @Override
    public String toString() {
        // Guava's helper renders the simple class name followed by each field, e.g.
        // NutritionPlanActionV1Dto{id=5, ..., points=10}, and prints null for unset values.
        return MoreObjects.toStringHelper(this)
                .add("id", this.id)
                .add("createTime", this.createTime)
                .add("updateTime", this.updateTime)
                .add("recordTime", this.recordTime)
                .add("actionId", this.actionId)
                .add("nutritionPlanId", this.nutritionPlanId)
                .add("points", this.points)
                .toString();
    }

    /**
     * Each with-method sets one field and returns the same Builder so calls chain. build() may be
     * called more than once, and each call produces a new DTO from the current values.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<NutritionPlanActionV1Dto> {

        private Long id;
        private Long createTime;
        private Long updateTime;
        private Long recordTime;
        private Long actionId;
        private Long nutritionPlanId;
        private Integer points;

        /**
         * Jackson instantiates the builder through this no-argument constructor before applying
         * any JSON properties.
         */
        public Builder() {
        }

        /**
         * These static accessors exist for the DTO constructor to read the Builder's fields;
         * because they are static, Jackson does not map them to JSON properties.
         */
        public static Long getActionId2(final Builder builder) {
            return builder.actionId;
        }

        public static Long getCreateTime2(final Builder builder) {
            return builder.createTime;
        }

        public static Long getId3(final Builder builder) {
            return builder.id;
        }

        public static Long getNutritionPlanId2(final Builder builder) {
            return builder.nutritionPlanId;
        }

        public static Integer getPoints2(final Builder builder) {
            return builder.points;
        }

        public static Long getRecordTime2(final Builder builder) {
            return builder.recordTime;
        }

        public static Long getUpdateTime2(final Builder builder) {
            return builder.updateTime;
        }

        public Builder withActionId(final Long actionId) {
            this.actionId = actionId;
            return this;
        }

        public Builder withCreateTime(final Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder withId(final Long id) {
            this.id = id;
            return this;
        }

        public Builder withNutritionPlanId(final Long nutritionPlanId) {
            this.nutritionPlanId = nutritionPlanId;
            return this;
        }

        public Builder withPoints(final Integer points) {
            this.points = points;
            return this;
        }

        public Builder withRecordTime(final Long recordTime) {
            this.recordTime = recordTime;
            return this;
        }

        public Builder withUpdateTime(final Long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        @Override
        public NutritionPlanActionV1Dto build() {
            return new NutritionPlanActionV1Dto(this);
        }
    }
}
