/*
 * Describes one body-mass-index band as an immutable value: lower and upper bound, its type and a
 * display label. It is built in code through the nested Builder or by Jackson from JSON. The
 * with-methods fill the Builder, build() hands it to the private constructor, and the constructor
 * reads each value through the Builder's static getters.
 */
package beltelio.rest.dto.v1.user;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.common.BodyMassIndexType;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * JSON is read through Builder, so a property such as "max" is mapped onto withMax.
 */
@JsonDeserialize(builder = BodyMassIndexRangeV1Dto.Builder.class)
public class BodyMassIndexRangeV1Dto implements Dto {



    /**
     * The bounds are boxed and may be null, and nothing here checks that min is not greater than
     * max.
     */
    private final Integer min;
    private final Integer max;
    private final BodyMassIndexType type;
    private final String label;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final BodyMassIndexRangeV1Dto that = (BodyMassIndexRangeV1Dto) o;
        // All four fields are compared, label included.
        return Objects.equal(min, that.min) &&
                Objects.equal(max, that.max) &&
                Objects.equal(label, that.label) &&
                Objects.equal(type, that.type);
    }

    public String getLabel() {
        return label;
    }

    public Integer getMax() {
        return max;
    }

    public Integer getMin() {
        return min;
    }

    public BodyMassIndexType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes only min, max and type. Two ranges that differ only in label are unequal but
        // share a hash code; this still meets the equals/hashCode contract, because equal objects
        // always hash alike.
        return Objects.hashCode(min, max, type);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("min", min)
                .add("max", max)
                .add("type", type)
                .add("label", label)
                .toString();
    }

    private BodyMassIndexRangeV1Dto(final Builder builder) {
        min = Builder.getMin(builder);
        max = Builder.getMax(builder);
        type = Builder.getType(builder);
        label = Builder.getLabel(builder);
    }

    /**
     * Each with-method overwrites its field and returns this; any field left unset is null in the
     * built DTO.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<BodyMassIndexRangeV1Dto> {

        private String label;
        private Integer max;
        private Integer min;
        private BodyMassIndexType type;

        /**
         * The static accessors pass the builder's values to the DTO constructor unchanged.
         */
        public static String getLabel(Builder builder) {
            return builder.label;
        }

        public static Integer getMax(Builder builder) {
            return builder.max;
        }

        public static Integer getMin(Builder builder) {
            return builder.min;
        }

        public static BodyMassIndexType getType(Builder builder) {
            return builder.type;
        }

        public Builder withLabel(final String label) {
            this.label = label;
            return this;
        }

        public Builder withMax(final Integer max) {
            this.max = max;
            return this;
        }

        public Builder withMin(final Integer min) {
            this.min = min;
            return this;
        }

        public Builder withType(final BodyMassIndexType type) {
            this.type = type;
            return this;
        }

        @Override
        public BodyMassIndexRangeV1Dto build() {
            // Makes a new DTO on each call and leaves the builder's values in place, so the
            // builder can be reused.
            return new BodyMassIndexRangeV1Dto(this);
        }
    }
}
