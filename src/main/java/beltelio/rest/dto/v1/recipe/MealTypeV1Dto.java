/*
 * Immutable meal type made of an id and a title. The nested Builder is the only way to create one,
 * for code and for Jackson alike, and equals, hashCode and toString all use both fields.
 */
package beltelio.rest.dto.v1.recipe;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;

@JsonDeserialize(builder = MealTypeV1Dto.Builder.class)
public class MealTypeV1Dto implements Dto {

    private final Long id;
    private final String title;

    /**
     * Takes the builder's values as they are; nothing requires an id or a title, so either may be
     * null.
     */
    private MealTypeV1Dto(final Builder builder) {
        this.id = builder.id;
        this.title = builder.title;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final MealTypeV1Dto that = (MealTypeV1Dto) o;
        // Both fields must match: meal types with id 1 titled "Lunch" and id 1 titled "Dinner" are
        // different, and two with null ids and the same title are equal.
        return Objects.equal(id, that.id)
                && Objects.equal(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, title);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("title", title)
                .toString();
    }

    /**
     * The JSON properties "id" and "title" reach withId and withTitle through the default "with"
     * prefix before build() runs.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<MealTypeV1Dto> {

        private Long id;
        private String title;

        public Builder withId(final Long id) {
            this.id = id;
            return this;
        }

        public Builder withTitle(final String title) {
            this.title = title;
            return this;
        }

        /**
         * Each call makes a fresh instance from the builder's current values, so later with-calls
         * never change a meal type already built.
         */
        @Override
        public MealTypeV1Dto build() {
            return new MealTypeV1Dto(this);
        }
    }
}
