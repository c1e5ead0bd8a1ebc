/*
 * Holds one immutable set of four values: three Long counts named total, totalCompletedPlan and
 * totalCompletedOutsidePlan, plus a Float score. Values are set through the nested Builder, either
 * by code or by Jackson during deserialization, and the private constructor copies them once into
 * final fields. Equality and hashing compare all four values, nulls included.
 */
package beltelio.rest.dto.v1.plan.activitylevel;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;

@JsonDeserialize(builder = ActivityLevelV1Dto.Builder.class)
public class ActivityLevelV1Dto implements Dto {

    private static final long serialVersionUID = -969157139428714848L;

    /**
     * All four fields are wrapper types, and any of them is null when the matching with-method was
     * never called.
     */
    private final Long total;
    private final Long totalCompletedPlan;
    private final Long totalCompletedOutsidePlan;
    private final Float score;

    private ActivityLevelV1Dto(Builder builder) {

        this.total = builder.total;
        this.totalCompletedPlan = builder.totalCompletedPlan;
        this.totalCompletedOutsidePlan = builder.totalCompletedOutsidePlan;
        this.score = builder.score;
    }

    public Long getTotal() {
        return total;
    }

    public Long getTotalCompletedPlan() {
        return totalCompletedPlan;
    }

    public Long getTotalCompletedOutsidePlan() {
        return totalCompletedOutsidePlan;
    }

    public Float getScore() {
        return score;
    }

    @Override
    public int hashCode() {
        // Must stay in step with equals: a new field has to be added to both, or equal objects
        // could hash differently.
        return Objects.hashCode(total, totalCompletedPlan, totalCompletedOutsidePlan, score);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final ActivityLevelV1Dto other = (ActivityLevelV1Dto) obj;
        // The score is compared through Float.equals, which compares bit patterns, so two NaN
        // scores count as equal while 0.0f and -0.0f do not.
        if (!Objects.equal(this.total, other.total) ||
                !Objects.equal(this.totalCompletedPlan, other.totalCompletedPlan) ||
                        !Objects.equal(this.totalCompletedOutsidePlan, other.totalCompletedOutsidePlan) ||
                        !Objects.equal(this.score, other.score)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("total", total)
                .add("totalCompletedPlan", totalCompletedPlan)
                .add("totalCompletedOutsidePlan", totalCompletedOutsidePlan)
                .add("score", score)
                .toString();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each with-method overwrites the previous value and returns the same builder, so calls chain
     * and the last call for a field wins.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<ActivityLevelV1Dto> {

        private Long total;
        private Long totalCompletedPlan;
        private Long totalCompletedOutsidePlan;
        private Float score;

        public Builder withTotal(Long total) {
            this.total = total;
            return this;
        }

        public Builder withTotalCompletedPlan(Long totalCompletedPlan) {
            this.totalCompletedPlan = totalCompletedPlan;
            return this;
        }

        public Builder withTotalCompletedOutsidePlan(Long totalCompletedOutsidePlan) {
            this.totalCompletedOutsidePlan = totalCompletedOutsidePlan;
            return this;
        }

        public Builder withScore(Float score) {
            this.score = score;
            return this;
        }

        @Override
        public ActivityLevelV1Dto build() {
            return new ActivityLevelV1Dto(this);
        }
    }

}
