/*
 * Carries two sets of numeric identifiers, tags and food types, which the plan and configuration
 * DTOs hold as their filter. Jackson fills the Builder from JSON arrays through withTags and
 * withFoodTypes, then build() hands the Builder to the constructor. The sets pass through by
 * reference: the with-methods, the constructor and the getters neither copy nor wrap them. A
 * caller who changes a set after building therefore changes this object's contents, its hashCode
 * and its equality.
 */
package beltelio.rest.dto.v1.nutritionplan;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.Set;

@JsonDeserialize(builder = NutritionPlanFilterV1Dto.Builder.class)
public class NutritionPlanFilterV1Dto implements Dto {

    private static final long serialVersionUID = -5953759214697409354L;

    private final Set<Long> tags;
    private final Set<Long> foodTypes;

    public NutritionPlanFilterV1Dto(final Builder builder) {
        this.tags = Builder.getTags2(builder);
        this.foodTypes = Builder.getFoodTypes2(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final NutritionPlanFilterV1Dto dto = (NutritionPlanFilterV1Dto) o;
        // Set equality ignores element order, so tags [1, 2] and [2, 1] arriving from JSON produce
        // equal filters.
        return Objects.equal(this.tags, dto.tags)
                && Objects.equal(this.foodTypes, dto.foodTypes);
    }

    public Set<Long> getFoodTypes() {
        return this.foodTypes;
    }

    public Set<Long> getTags() {
        return this.tags;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.tags, this.foodTypes);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("tags", this.tags)
                .add("foodTypes", this.foodTypes)
                .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<NutritionPlanFilterV1Dto> {

        private Set<Long> tags;
        private Set<Long> foodTypes;

        public Builder() {
        }

        /**
         * Static so Jackson does not read it as a builder property; the constructor uses it to
         * pull the stored set.
         */
        public static Set getFoodTypes2(final Builder builder) {
            return builder.foodTypes;
        }

        public static Set getTags2(final Builder builder) {
            return builder.tags;
        }

        /**
         * Keeps the caller's set instance rather than a copy; null is accepted and stays null in
         * the built object.
         */
        public Builder withFoodTypes(final Set<Long> foodTypes) {
            this.foodTypes = foodTypes;
            return this;
        }

        public Builder withTags(final Set<Long> tags) {
            this.tags = tags;
            return this;
        }

        @Override
        public NutritionPlanFilterV1Dto build() {
            return new NutritionPlanFilterV1Dto(this);
        }
    }
}
