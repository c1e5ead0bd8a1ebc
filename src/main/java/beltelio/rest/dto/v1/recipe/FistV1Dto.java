/*
 * Holds four portion values, heavyCarbs, fat, protein and lightCarbs, as an immutable value filled
 * through a Builder that Jackson also uses for JSON input. The constructor reads each value back
 * from the builder via its static accessors. Equality, hashing and the string form cover exactly
 * those four fields.
 */
package beltelio.rest.dto.v1.recipe;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = FistV1Dto.Builder.class)
public class FistV1Dto implements Dto {

    /**
     * Each of the four is a nullable Double. No sign, range or total is enforced, so a value of
     * -1.0 or null is kept as given.
     */
    private final Double heavyCarbs;
    private final Double fat;
    private final Double protein;
    private final Double lightCarbs;

    /**
     * Values are copied at construction, so changing the builder afterwards does not affect this
     * instance.
     */
    public FistV1Dto(final Builder builder) {
        heavyCarbs = Builder.getHeavyCarbs2(builder);
        fat = Builder.getFat2(builder);
        protein = Builder.getProtein2(builder);
        lightCarbs = Builder.getLightCarbs2(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The exact class test means a subclass instance with the same four values is never equal
        // to a plain one.
        if (o == null || getClass() != o.getClass()) return false;
        final FistV1Dto fistDTO = (FistV1Dto)o;
        return Objects.equal(heavyCarbs, fistDTO.heavyCarbs)
                && Objects.equal(fat, fistDTO.fat)
                && Objects.equal(protein, fistDTO.protein)
                && Objects.equal(lightCarbs, fistDTO.lightCarbs);
    }

    public Double getFat() {
        return fat;
    }

    public Double getHeavyCarbs() {
        return heavyCarbs;
    }

    public Double getLightCarbs() {
        return lightCarbs;
    }

    public Double getProtein() {
        return protein;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares.
        return Objects.hashCode(heavyCarbs, fat, protein, lightCarbs);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("heavyCarbs", heavyCarbs)
                .add("fat", fat)
                .add("protein", protein)
                .add("lightCarbs", lightCarbs)
                .toString();
    }

    /**
     * With default builder settings, Jackson maps heavyCarbs, fat, protein and lightCarbs to the
     * matching with-methods; a property absent from the input leaves that field null.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<FistV1Dto> {

        private Double heavyCarbs;
        private Double fat;
        private Double protein;
        private Double lightCarbs;

        public static Double getFat2(final Builder builder) {
            return builder.fat;
        }

        public static Double getHeavyCarbs2(final Builder builder) {
            return builder.heavyCarbs;
        }

        public static Double getLightCarbs2(final Builder builder) {
            return builder.lightCarbs;
        }

        public static Double getProtein2(final Builder builder) {
            return builder.protein;
        }

        /**
         * Setters can be called in any order and repeated; the last value set before build() wins.
         */
        public Builder withFat(final Double fat) {
            this.fat = fat;
            return this;
        }

        public Builder withHeavyCarbs(final Double heavyCarbs) {
            this.heavyCarbs = heavyCarbs;
            return this;
        }

        public Builder withLightCarbs(final Double lightCarbs) {
            this.lightCarbs = lightCarbs;
            return this;
        }

        public Builder withProtein(final Double protein) {
            this.protein = protein;
            return this;
        }

        @Override
        public FistV1Dto build() {
            return new FistV1Dto(this);
        }
    }
}
