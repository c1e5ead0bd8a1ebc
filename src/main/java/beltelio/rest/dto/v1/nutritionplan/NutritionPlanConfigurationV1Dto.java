/*
 * Transport object pairing a nutrition program id with a NutritionPlanFilterV1Dto. It is read from
 * JSON through its Builder and written through its getters. Jackson calls withNutritionProgramId
 * and withFilter for the matching JSON properties, and deserializes the filter through that DTO's
 * own Builder. It then calls build(), which passes the Builder to the constructor. A missing
 * property leaves its field null.
 */
package beltelio.rest.dto.v1.nutritionplan;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = NutritionPlanConfigurationV1Dto.Builder.class)
public class NutritionPlanConfigurationV1Dto implements Dto {

    private static final long serialVersionUID = 7638530232656400119L;

    private final Long nutritionProgramId;
    /**
     * Held by reference, so equality and hashing of this object depend on the filter's own equals
     * and hashCode, which compare its two sets.
     */
    private final NutritionPlanFilterV1Dto filter;

    public NutritionPlanConfigurationV1Dto(final Builder builder) {
        this.nutritionProgramId = Builder.getNutritionProgramId2(builder);
        this.filter = Builder.getFilter2(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match keeps subclasses from ever comparing equal to this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final NutritionPlanConfigurationV1Dto dto = (NutritionPlanConfigurationV1Dto) o;
        // Both fields take part, as in hashCode, so two configurations with the same program id
        // but different filters are unequal.
        return Objects.equal(this.nutritionProgramId, dto.nutritionProgramId)
                && Objects.equal(this.filter, dto.filter);
    }

    public NutritionPlanFilterV1Dto getFilter() {
        return this.filter;
    }

    public Long getNutritionProgramId() {
        return this.nutritionProgramId;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.nutritionProgramId, this.filter);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("nutritionProgramId", this.nutritionProgramId)
                .add("filter", this.filter)
                .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<NutritionPlanConfigurationV1Dto> {

        private Long nutritionProgramId;
        private NutritionPlanFilterV1Dto filter;

        public Builder() {
        }

        /**
         * Static so Jackson does not treat it as a builder property; only the constructor uses it.
         */
        public static NutritionPlanFilterV1Dto getFilter2(final Builder builder) {
            return builder.filter;
        }

        public static Long getNutritionProgramId2(final Builder builder) {
            return builder.nutritionProgramId;
        }

        /**
         * Stores the given filter as-is; a null filter is accepted and kept.
         */
        public Builder withFilter(final NutritionPlanFilterV1Dto filter) {
            this.filter = filter;
            return this;
        }

        public Builder withNutritionProgramId(final Long nutritionProgramId) {
            this.nutritionProgramId = nutritionProgramId;
            return this;
        }

        @Override
        public NutritionPlanConfigurationV1Dto build() {
            return new NutritionPlanConfigurationV1Dto(this);
        }
    }
}
