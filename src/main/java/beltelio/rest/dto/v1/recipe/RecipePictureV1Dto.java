/*
 * Immutable description of a recipe picture: an id, a name, a folder and a location, plus two
 * deprecated location fields for a thumbnail and a main image. Values come from the nested
 * builder, filled by hand or by Jackson during deserialization, and the private constructor copies
 * them once. The deprecated fields still take part in equals, hashCode and toString, although the
 * class has no getter for them.
 */
package beltelio.rest.dto.v1.recipe;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = RecipePictureV1Dto.Builder.class)
public class RecipePictureV1Dto implements Dto {

    private final Long id;
    private final String name;
    private final String folder;
    private final String location;
    /**
     * Marked deprecated, yet still set by the builder and still compared, so pictures that differ
     * only here are not equal.
     */
    @Deprecated
    private final String thumbnailLocation;
    @Deprecated
    private final String mainImageLocation;

    /**
     * Private, so instances can only be obtained through Builder.build().
     */
    private RecipePictureV1Dto(final Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.folder = builder.folder;
        this.location = builder.location;
        this.thumbnailLocation = builder.thumbnailLocation;
        this.mainImageLocation = builder.mainImageLocation;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Jackson follows the default "with" prefix, so the JSON properties thumbnailLocation and
     * mainImageLocation still reach their deprecated with-methods.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<RecipePictureV1Dto> {

        private Long id;
        private String name;
        private String folder;
        private String location;
        @Deprecated
        private String thumbnailLocation;
        @Deprecated
        private String mainImageLocation;

        public Builder withFolder(final String folder) {
            this.folder = folder;
            return this;
        }

        public Builder withId(final Long id) {
            this.id = id;
            return this;
        }

        public Builder withLocation(final String location) {
            this.location = location;
            return this;
        }

        /**
         * Calling this raises a deprecation warning in the calling code unless that code is itself
         * deprecated or suppresses the warning.
         */
        @Deprecated
        public Builder withThumbnailLocation(final String thumbnailLocation) {
            this.thumbnailLocation = thumbnailLocation;
            return this;
        }

        @Deprecated
        public Builder withMainImageLocation(final String mainImageLocation) {
            this.mainImageLocation = mainImageLocation;
            return this;
        }

        public Builder withName(final String name) {
            this.name = name;
            return this;
        }

        @Override
        public RecipePictureV1Dto build() {
            // Each call yields a separate picture from the builder's current values, so the
            // builder can be reused.
            return new RecipePictureV1Dto(this);
        }
    }

    public String getFolder() {
        return this.folder;
    }

    public Long getId() {
        return this.id;
    }

    public String getLocation() {
        return this.location;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Only an object of the exact same class can match, so an instance of a subtype is never
        // equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final RecipePictureV1Dto dto = (RecipePictureV1Dto) o;
        return Objects.equal(this.id, dto.id) &&
                Objects.equal(this.name, dto.name) &&
                Objects.equal(this.folder, dto.folder) &&
                Objects.equal(this.location, dto.location) &&
                Objects.equal(this.thumbnailLocation, dto.thumbnailLocation) &&
                Objects.equal(this.mainImageLocation, dto.mainImageLocation);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, the deprecated ones included.
        return Objects.hashCode(this.id, this.name, this.folder, this.location, this.thumbnailLocation, this.mainImageLocation);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", this.id)
                .add("name", this.name)
                .add("folder", this.folder)
                .add("location", this.location)
                .add("thumbnailLocation", this.thumbnailLocation)
                .add("mainImageLocation", this.mainImageLocation)
                .toString();
    }
}
