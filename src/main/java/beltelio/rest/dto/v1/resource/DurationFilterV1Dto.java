/*
 * Immutable value object for a duration filter: an id, a minimum and maximum value, a name and a
 * description. Instances come only from the nested Builder, either through builder() and the
 * with-methods or through Jackson, which the class annotation sends to the same builder. The
 * private constructor reads each value back through the builder's static getters. Equality and
 * hashing look only at the id and the two bounds.
 */
package beltelio.rest.dto.v1.resource;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * Jackson deserializes JSON by creating a Builder, calling its with-methods for the properties
 * present and then calling build().
 */
@JsonDeserialize(builder = DurationFilterV1Dto.Builder.class)
public class DurationFilterV1Dto implements Dto {
    private final Long id;

    private final Integer minValue;

    private final Integer maxValue;

    private final String name;

    private final String description;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Compares id, minValue and maxValue only, so two filters that differ just in name or
     * description are equal. The exact class check means an instance of a subclass never equals a
     * plain DurationFilterV1Dto.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (getClass() != obj.getClass()) {
            return false;
        }
        DurationFilterV1Dto other = (DurationFilterV1Dto) obj;
        return Objects.equal(id, other.id) &&
                Objects.equal(minValue, other.minValue) &&
                Objects.equal(maxValue, other.maxValue);
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public Integer getMaxValue() {
        return maxValue;
    }

    public Integer getMinValue() {
        return minValue;
    }

    public String getName() {
        return name;
    }

    /**
     * Hashes the same three fields that equals compares, so equal filters always get equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id, minValue, maxValue);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("minValue", minValue)
                .add("maxValue", maxValue)
                .add("name", name)
                .add("description", description)
                .toString();
    }

    /**
     * Takes the builder's current values. Later with-calls on the same builder do not change an
     * already built instance.
     */
    private DurationFilterV1Dto(Builder builder) {
        this.id = Builder.getId(builder);
        this.minValue = Builder.getMinValue(builder);
        this.maxValue = Builder.getMaxValue(builder);
        this.name = Builder.getName(builder);
        this.description = Builder.getDescription(builder);
    }

    /**
     * Every field starts null and stays null unless its with-method is called. build can be called
     * repeatedly to make separate instances with the same values.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<DurationFilterV1Dto> {
        private Long id;

        private Integer minValue;

        private Integer maxValue;

        private String name;

        private String description;

        /**
         * Static reads of the builder's private fields, used by the private DTO constructor.
         */
        public static String getDescription(Builder builder) {
            return builder.description;
        }

        public static Long getId(Builder builder) {
            return builder.id;
        }

        public static Integer getMaxValue(Builder builder) {
            return builder.maxValue;
        }

        public static Integer getMinValue(Builder builder) {
            return builder.minValue;
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        public Builder withDescription(String val) {
            this.description = val;
            return this;
        }

        public Builder withId(Long val) {
            this.id = val;
            return this;
        }

        public Builder withMaxValue(Integer val) {
            this.maxValue = val;
            return this;
        }

        public Builder withMinValue(Integer val) {
            this.minValue = val;
            return this;
        }

        public Builder withName(String val) {
            this.name = val;
            return this;
        }

        @Override
        public DurationFilterV1Dto build() {
            return new DurationFilterV1Dto(this);
        }
    }
}
