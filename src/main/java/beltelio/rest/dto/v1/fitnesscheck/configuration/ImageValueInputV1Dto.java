/*
 * Immutable fitness-check input option made of a title, an image url and an integer value. Code
 * creates it with builder().withX(...).build(), and Jackson does the same when reading JSON: it
 * calls the with-method for each property, then build(). The builder's values are copied into
 * final fields once, so a built option never changes, and equals and hashCode cover all three
 * fields.
 */
package beltelio.rest.dto.v1.fitnesscheck.configuration;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;

@JsonDeserialize(builder = ImageValueInputV1Dto.Builder.class)
public class ImageValueInputV1Dto implements Dto {

    private final String title;
    private final String url;
    private final Integer value;

    /**
     * Private, so the Builder is the only way to create an option; any field the builder never set
     * is stored as null.
     */
    private ImageValueInputV1Dto(final Builder builder) {
        this.title = builder.title;
        this.url = builder.url;
        this.value = builder.value;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Integer getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ImageValueInputV1Dto that = (ImageValueInputV1Dto) o;
        // Guava's Objects.equal is null-safe, so two options that both lack a url still compare
        // equal on that field.
        return Objects.equal(title, that.title)
                && Objects.equal(url, that.url)
                && Objects.equal(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(title, url, value);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("title", title)
                .add("url", url)
                .add("value", value)
                .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<ImageValueInputV1Dto> {

        private String title;
        private String url;
        private Integer value;

        public Builder withTitle(final String title) {
            this.title = title;
            return this;
        }

        public Builder withUrl(final String url) {
            this.url = url;
            return this;
        }

        public Builder withValue(final Integer value) {
            this.value = value;
            return this;
        }

        /**
         * A builder can be reused: each build() snapshots the current values. Calling build()
         * after withValue(1) and again after withValue(2) gives two options, with values 1 and 2.
         */
        @Override
        public ImageValueInputV1Dto build() {
            return new ImageValueInputV1Dto(this);
        }
    }
}
