/*
 * Describes one recipe ingredient together with an optional conversion: another ingredient giving
 * the same item in different units. The public getters for amount, measurement, multipliable,
 * singular and plural read from the conversion when one is set and from this instance otherwise.
 * By contrast, id, sortOrder, supermarketAisle and gramsCup always come from this instance. The
 * static get...2 accessors expose the raw fields instead, and Builder's copy constructor uses them
 * so that newBuilder() reproduces the stored state, conversion included. Equality, hashing and the
 * string form also work on raw fields.
 */
package beltelio.rest.dto.v1.recipe;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.common.Measurement;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = IngredientV1Dto.Builder.class)
public class IngredientV1Dto implements Dto {

    private static final long serialVersionUID = -5764889147566902361L;

    private final Double amount;
    private final Measurement measurement;
    private final Boolean multipliable;
    private final Long id;
    private final String singular;
    private final String plural;
    private final Long sortOrder;
    private final SupermarketAisleV1Dto supermarketAisle;
    private final Float gramsCup;
    /**
     * A nested ingredient whose quantity and naming replace this one's in the public getters; null
     * means no conversion.
     */
    private final IngredientV1Dto conversion;

    /**
     * Every field is copied straight from the builder, so conversion may be null and no field is
     * validated.
     */
    public IngredientV1Dto(final Builder builder) {
        amount = Builder.getAmount3(builder);
        measurement = Builder.getMeasurement3(builder);
        multipliable = Builder.getMultipliable3(builder);
        id = Builder.getId12(builder);
        singular = Builder.getSingular3(builder);
        plural = Builder.getPlural3(builder);
        sortOrder = Builder.getSortOrder3(builder);
        supermarketAisle = Builder.getSupermarketAisle3(builder);
        gramsCup = Builder.getGramsCup3(builder);
        conversion = Builder.getConversion3(builder);
    }

    /**
     * Only one level is followed, because the getters read the conversion's raw fields. Example:
     * an amount of 2.0, with a conversion whose amount is 250.0 and whose own conversion has 1.0,
     * gives getAmount() 250.0. Being private, this method is not exposed as a public property.
     */
    private IngredientV1Dto getConversion() {
        return conversion == null ? this : conversion;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * These static accessors return stored values without the conversion redirect. In the example
     * above, getAmount2 gives 2.0 where getAmount() gives 250.0.
     */
    public static Double getAmount2(final IngredientV1Dto dto) {
        return dto.amount;
    }

    public static IngredientV1Dto getConversion2(final IngredientV1Dto dto) {
        return dto.conversion;
    }

    public static Float getGramsCup2(final IngredientV1Dto dto) {
        return dto.gramsCup;
    }

    public static Long getId11(final IngredientV1Dto dto) {
        return dto.id;
    }

    public static Measurement getMeasurement2(final IngredientV1Dto dto) {
        return dto.measurement;
    }

    public static Boolean getMultipliable2(final IngredientV1Dto dto) {
        return dto.multipliable;
    }

    public static String getPlural2(final IngredientV1Dto dto) {
        return dto.plural;
    }

    public static String getSingular2(final IngredientV1Dto dto) {
        return dto.singular;
    }

    public static Long getSortOrder2(final IngredientV1Dto dto) {
        return dto.sortOrder;
    }

    public static SupermarketAisleV1Dto getSupermarketAisle2(final IngredientV1Dto dto) {
        return dto.supermarketAisle;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final IngredientV1Dto that = (IngredientV1Dto)o;
        // Compares raw fields, conversion included, so two ingredients whose getters return the
        // same converted values are still unequal if their own amounts differ.
        return Objects.equal(amount, that.amount) &&
                Objects.equal(measurement, that.measurement) &&
                Objects.equal(id, that.id) &&
                Objects.equal(singular, that.singular) &&
                Objects.equal(plural, that.plural) &&
                Objects.equal(sortOrder, that.sortOrder) &&
                Objects.equal(multipliable, that.multipliable) &&
                Objects.equal(supermarketAisle, that.supermarketAisle) &&
                Objects.equal(gramsCup, that.gramsCup) &&
                Objects.equal(conversion, that.conversion);
    }

    public Double getAmount() {
        return getConversion().amount;
    }

    /**
     * Not redirected through the conversion, unlike amount and the naming fields.
     */
    public Float getGramsCup() {
        return gramsCup;
    }

    public Long getId() {
        return id;
    }

    public Measurement getMeasurement() {
        return getConversion().measurement;
    }

    public Boolean getMultipliable() {
        return getConversion().multipliable;
    }

    public String getPlural() {
        return getConversion().plural;
    }

    public String getSingular() {
        return getConversion().singular;
    }

    public Long getSortOrder() {
        return sortOrder;
    }

    public SupermarketAisleV1Dto getSupermarketAisle() {
        return supermarketAisle;
    }

    @Override
    public int hashCode() {
        // Hashes the same raw fields, conversion included, that equals compares.
        return Objects.hashCode(amount, measurement, multipliable, id, singular, plural, sortOrder, supermarketAisle, gramsCup, conversion);
    }

    /**
     * Starts a builder preloaded with the raw stored values, so calling build() on it without
     * changes yields an instance equal to this one.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("amount", amount)
                .add("measurement", measurement)
                .add("multipliable", multipliable)
                .add("id", id)
                .add("singular", singular)
                .add("plural", plural)
                .add("sortOrder", sortOrder)
                .add("supermarketAisle", supermarketAisle)
                .add("gramsCup", gramsCup)
                .add("conversion", conversion)
                .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<IngredientV1Dto> {

        private Double amount;
        private Measurement measurement;
        private Boolean multipliable;
        private Long id;
        private String singular;
        private String plural;
        private Long sortOrder;
        private SupermarketAisleV1Dto supermarketAisle;
        private Float gramsCup;
        private IngredientV1Dto conversion;

        /**
         * An explicit no-argument constructor is needed because the class also declares the copy
         * constructor; builder() and Jackson's builder-based reading both create builders through
         * it.
         */
        public Builder() {
        }

        public static Double getAmount3(final Builder builder) {
            return builder.amount;
        }

        public static IngredientV1Dto getConversion3(final Builder builder) {
            return builder.conversion;
        }

        public static Float getGramsCup3(final Builder builder) {
            return builder.gramsCup;
        }

        public static Long getId12(final Builder builder) {
            return builder.id;
        }

        public static Measurement getMeasurement3(final Builder builder) {
            return builder.measurement;
        }

        public static Boolean getMultipliable3(final Builder builder) {
            return builder.multipliable;
        }

        public static String getPlural3(final Builder builder) {
            return builder.plural;
        }

        public static String getSingular3(final Builder builder) {
            return builder.singular;
        }

        public static Long getSortOrder3(final Builder builder) {
            return builder.sortOrder;
        }

        public static SupermarketAisleV1Dto getSupermarketAisle3(final Builder builder) {
            return builder.supermarketAisle;
        }

        public Builder withAmount(final Double amount) {
            this.amount = amount;
            return this;
        }

        /**
         * Passing null removes any conversion, so the getters fall back to this ingredient's own
         * values.
         */
        public Builder withConversion(final IngredientV1Dto conversion) {
            this.conversion = conversion;
            return this;
        }

        public Builder withGramsCup(final Float gramsCup) {
            this.gramsCup = gramsCup;
            return this;
        }

        public Builder withId(final Long id) {
            this.id = id;
            return this;
        }

        public Builder withMeasurement(final Measurement measurement) {
            this.measurement = measurement;
            return this;
        }

        public Builder withMultipliable(final Boolean multipliable) {
            this.multipliable = multipliable;
            return this;
        }

        public Builder withPlural(final String plural) {
            this.plural = plural;
            return this;
        }

        public Builder withSingular(final String singular) {
            this.singular = singular;
            return this;
        }

        public Builder withSortOrder(final Long sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public Builder withSupermarketAisle(final SupermarketAisleV1Dto supermarketAisle) {
            this.supermarketAisle = supermarketAisle;
            return this;
        }

        /**
         * Reads the source through the raw static accessors rather than the public getters, so
         * converted values are not baked into the copy. The conversion reference itself is shared,
         * not duplicated.
         */
        public Builder(final IngredientV1Dto dto) {
            amount = IngredientV1Dto.getAmount2(dto);
            measurement = IngredientV1Dto.getMeasurement2(dto);
            multipliable = IngredientV1Dto.getMultipliable2(dto);
            id = IngredientV1Dto.getId11(dto);
            singular = IngredientV1Dto.getSingular2(dto);
            plural = IngredientV1Dto.getPlural2(dto);
            sortOrder = IngredientV1Dto.getSortOrder2(dto);
            supermarketAisle = IngredientV1Dto.getSupermarketAisle2(dto);
            gramsCup = IngredientV1Dto.getGramsCup2(dto);
            conversion = IngredientV1Dto.getConversion2(dto);
        }

        @Override
        public IngredientV1Dto build() {
            return new IngredientV1Dto(this);
        }
    }
}
