/*
 * Immutable transfer form of a recipe tag, made of an id, a name and a TagType. The nested Builder
 * is the only way to create one, and Jackson fills it from JSON through the with-methods before
 * calling build(). All three fields take part in equals, hashCode and toString.
 */
package beltelio.rest.dto.v1.recipe;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import beltelio.rest.dto.common.TagType;

@JsonDeserialize(builder = TagV1Dto.Builder.class)
public class TagV1Dto implements Dto {

    private final Long id;
    private final String name;
    private final TagType type;

    /**
     * Copies the builder's three values; none is checked, so an unset type is stored as null.
     */
    private TagV1Dto(final Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.type = builder.type;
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

    public TagType getType() {
        return type;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final TagV1Dto that = (TagV1Dto) o;
        // Every field must match. Tags with the same id and name but different types are unequal,
        // and Guava's Objects.equal treats two null types as equal.
        return Objects.equal(id, that.id)
                && Objects.equal(name, that.name)
                && Objects.equal(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, name, type);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("name", name)
                .add("type", type)
                .toString();
    }

    /**
     * With default settings, the JSON properties "id", "name" and "type" map to withId, withName
     * and withType.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<TagV1Dto> {

        private Long id;
        private String name;
        private TagType type;

        public Builder withId(final Long id) {
            this.id = id;
            return this;
        }

        public Builder withName(final String name) {
            this.name = name;
            return this;
        }

        public Builder withType(final TagType type) {
            this.type = type;
            return this;
        }

        /**
         * Each call returns a new tag built from the builder's current values; the builder can go
         * on being used afterwards.
         */
        @Override
        public TagV1Dto build() {
            return new TagV1Dto(this);
        }
    }
}
