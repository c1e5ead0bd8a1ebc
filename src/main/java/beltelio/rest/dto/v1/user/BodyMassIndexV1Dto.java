/*
 * Holds an immutable body mass index result: the value, a title, a description and the list of
 * ranges that go with it. It is built through the nested Builder in code or by Jackson from JSON.
 * The with-methods fill the Builder, build() passes it to the private constructor, and the
 * constructor reads each value back through the Builder's static getters. The ranges list is
 * passed along by reference at every step and is never copied.
 */
package beltelio.rest.dto.v1.user;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.List;

/**
 * Jackson reads JSON through Builder, mapping "ranges" onto withRanges and each element onto a
 * BodyMassIndexRangeV1Dto through that class's own Builder.
 */
@JsonDeserialize(builder = BodyMassIndexV1Dto.Builder.class)
public class BodyMassIndexV1Dto implements Dto {

    private final Float value;
    private final String title;
    private final String description;
    /**
     * This is the same list object that was given to withRanges, so changes made to that list
     * later show through getRanges and change what equals and hashCode return.
     */
    private final List<BodyMassIndexRangeV1Dto> ranges;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final BodyMassIndexV1Dto that = (BodyMassIndexV1Dto) o;
        // Two results are equal only when value, title, description and ranges all match, and each
        // range is compared with its own equals, which includes its label.
        return Objects.equal(value, that.value) &&
                Objects.equal(title, that.title) &&
                Objects.equal(ranges, that.ranges) &&
                Objects.equal(description, that.description);
    }

    public String getDescription() {
        return description;
    }

    public List<BodyMassIndexRangeV1Dto> getRanges() {
        return ranges;
    }

    public String getTitle() {
        return title;
    }

    public Float getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares.
        return Objects.hashCode(value, title, description, ranges);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("value", value)
                .add("title", title)
                .add("description", description)
                .add("ranges", ranges)
                .toString();
    }

    /**
     * Copies the four references as they are; a null or empty ranges list is accepted.
     */
    private BodyMassIndexV1Dto(final Builder builder) {
        value = Builder.getValue(builder);
        title = Builder.getTitle(builder);
        description = Builder.getDescription(builder);
        ranges = Builder.getRanges(builder);
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<BodyMassIndexV1Dto> {

        private String description;
        private List<BodyMassIndexRangeV1Dto> ranges;
        private String title;
        private Float value;

        public static String getDescription(Builder builder) {
            return builder.description;
        }

        /**
         * The static accessors pass the builder's values to the DTO constructor; the list is
         * returned as stored.
         */
        public static List getRanges(Builder builder) {
            return builder.ranges;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static Float getValue(Builder builder) {
            return builder.value;
        }

        public Builder withDescription(final String description) {
            this.description = description;
            return this;
        }

        /**
         * Stores the caller's list reference rather than a copy.
         */
        public Builder withRanges(final List<BodyMassIndexRangeV1Dto> ranges) {
            this.ranges = ranges;
            return this;
        }

        public Builder withTitle(final String title) {
            this.title = title;
            return this;
        }

        public Builder withValue(final Float value) {
            this.value = value;
            return this;
        }

        @Override
        public BodyMassIndexV1Dto build() {
            // Makes a new DTO on each call without clearing the builder, so DTOs built from the
            // same builder share one ranges list.
            return new BodyMassIndexV1Dto(this);
        }
    }
}
