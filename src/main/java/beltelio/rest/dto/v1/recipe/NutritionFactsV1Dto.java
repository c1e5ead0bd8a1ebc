/*
 * Holds nutrition figures for a recipe: a whole-number calorie count and five Float amounts for
 * fats, carbohydrates, fiber and protein. Values flow from a Builder, filled by callers or by
 * Jackson through its with-methods, into the constructor, which reads them back through the
 * builder's static accessors. The object cannot be changed after that, and equality, hashing and
 * the string form cover all six fields.
 */
package beltelio.rest.dto.v1.recipe;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = NutritionFactsV1Dto.Builder.class)
public class NutritionFactsV1Dto implements Dto {

    /**
     * An Integer, unlike the other figures, so fractional calories cannot be carried.
     */
    private final Integer calories;
    /**
     * No relation between figures is enforced: unsaturatedFat may exceed totalFat,
     * carbohydrateDietaryFiber may exceed totalCarbohydrate, and any of them may be null.
     */
    private final Float totalFat;
    private final Float unsaturatedFat;
    private final Float totalCarbohydrate;
    private final Float carbohydrateDietaryFiber;
    private final Float protein;

    /**
     * Each field takes the builder's value at this moment; fields whose with-method was never
     * called are null.
     */
    public NutritionFactsV1Dto(final Builder builder) {
        calories = Builder.getCalories2(builder);
        totalFat = Builder.getTotalFat2(builder);
        unsaturatedFat = Builder.getUnsaturatedFat2(builder);
        totalCarbohydrate = Builder.getTotalCarbohydrate2(builder);
        carbohydrateDietaryFiber = Builder.getCarbohydrateDietaryFiber2(builder);
        protein = Builder.getProtein3(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass with identical figures compares unequal.
        if (o == null || getClass() != o.getClass()) return false;
        final NutritionFactsV1Dto that = (NutritionFactsV1Dto)o;
        return Objects.equal(calories, that.calories) &&
                Objects.equal(totalFat, that.totalFat) &&
                Objects.equal(unsaturatedFat, that.unsaturatedFat) &&
                Objects.equal(totalCarbohydrate, that.totalCarbohydrate) &&
                Objects.equal(carbohydrateDietaryFiber, that.carbohydrateDietaryFiber) &&
                Objects.equal(protein, that.protein);
    }

    public Integer getCalories() {
        return calories;
    }

    public Float getCarbohydrateDietaryFiber() {
        return carbohydrateDietaryFiber;
    }

    public Float getProtein() {
        return protein;
    }

    public Float getTotalCarbohydrate() {
        return totalCarbohydrate;
    }

    public Float getTotalFat() {
        return totalFat;
    }

    public Float getUnsaturatedFat() {
        return unsaturatedFat;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares.
        return Objects.hashCode(calories, totalFat, unsaturatedFat, totalCarbohydrate, carbohydrateDietaryFiber, protein);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("calories", calories)
                .add("totalFat", totalFat)
                .add("unsaturatedFat", unsaturatedFat)
                .add("totalCarbohydrate", totalCarbohydrate)
                .add("carbohydrateDietaryFiber", carbohydrateDietaryFiber)
                .add("protein", protein)
                .toString();
    }

    /**
     * With Jackson's default builder settings, a JSON property such as totalFat is routed to
     * withTotalFat, and the finished object comes from build().
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<NutritionFactsV1Dto> {

        private Integer calories;
        private Float totalFat;
        private Float unsaturatedFat;
        private Float totalCarbohydrate;
        private Float carbohydrateDietaryFiber;
        private Float protein;

        public static Integer getCalories2(final Builder builder) {
            return builder.calories;
        }

        public static Float getCarbohydrateDietaryFiber2(final Builder builder) {
            return builder.carbohydrateDietaryFiber;
        }

        public static Float getProtein3(final Builder builder) {
            return builder.protein;
        }

        public static Float getTotalCarbohydrate2(final Builder builder) {
            return builder.totalCarbohydrate;
        }

        public static Float getTotalFat2(final Builder builder) {
            return builder.totalFat;
        }

        public static Float getUnsaturatedFat2(final Builder builder) {
            return builder.unsaturatedFat;
        }

        /**
         * Each with-method replaces the stored value and returns this builder, so calls chain in
         * any order and the last value set wins.
         */
        public Builder withCalories(final Integer calories) {
            this.calories = calories;
            return this;
        }

        public Builder withCarbohydrateDietaryFiber(final Float carbohydrateDietaryFiber) {
            this.carbohydrateDietaryFiber = carbohydrateDietaryFiber;
            return this;
        }

        public Builder withProtein(final Float protein) {
            this.protein = protein;
            return this;
        }

        public Builder withTotalCarbohydrate(final Float totalCarbohydrate) {
            this.totalCarbohydrate = totalCarbohydrate;
            return this;
        }

        public Builder withTotalFat(final Float totalFat) {
            this.totalFat = totalFat;
            return this;
        }

        public Builder withUnsaturatedFat(final Float unsaturatedFat) {
            this.unsaturatedFat = unsaturatedFat;
            return this;
        }

        @Override
        public NutritionFactsV1Dto build() {
            return new NutritionFactsV1Dto(this);
        }
    }
}
