/*
 * Immutable program goal holding an id, a display name and a color string. Instances come only
 * from the nested Builder, which Jackson also drives when reading JSON, and equality covers all
 * three fields.
 */
package beltelio.rest.dto.v1.program;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;

/**
 * The color is a hex string without a leading #, e.g. "FF7F66".
 */
@JsonDeserialize(builder = GoalV1Dto.Builder.class)
public class GoalV1Dto implements Dto {

    private final Long id;
    private final String name;
    /**
     * Stored exactly as given: nothing strips a leading '#' or checks the length, so "#FF7F66"
     * would be kept unchanged.
     */
    private final String color;

    /**
     * The private constructor copies the builder's current values; fields never set stay null.
     */
    private GoalV1Dto(final Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.color = builder.color;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final GoalV1Dto that = (GoalV1Dto) o;
        // The same id is not enough: a goal with id 3 named "Strength" in "FF7F66" differs from
        // one with id 3 and any other name or color.
        return Objects.equal(id, that.id)
                && Objects.equal(name, that.name)
                && Objects.equal(color, that.color);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, name, color);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("name", name)
                .add("color", color)
                .toString();
    }

    /**
     * Under the default builder settings, the JSON properties "id", "name" and "color" go to
     * withId, withName and withColor.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<GoalV1Dto> {

        private Long id;
        private String name;
        private String color;

        public Builder withId(final Long id) {
            this.id = id;
            return this;
        }

        public Builder withName(final String name) {
            this.name = name;
            return this;
        }

        public Builder withColor(final String color) {
            this.color = color;
            return this;
        }

        /**
         * Each call returns a new instance, so one builder can produce several goals that differ
         * in fields set later.
         */
        @Override
        public GoalV1Dto build() {
            return new GoalV1Dto(this);
        }
    }
}
