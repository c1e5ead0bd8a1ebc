/*
 * Input definition that adds a list of image value inputs to the title kept by AbstractInputV1Dto,
 * built in code or by Jackson through the nested builder. build() passes the builder to the
 * constructor, which sends the title up to the parent and keeps the images. equals, hashCode and
 * toString each combine the parent's result with the list.
 */
package beltelio.rest.dto.v1.fitnesscheck.configuration;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.List;

@JsonDeserialize(builder = ImageValueInputsV1Dto.Builder.class)
public class ImageValueInputsV1Dto extends AbstractInputV1Dto {

    private static final long serialVersionUID = 2438528016311158666L;

    private final List<ImageValueInputV1Dto> images;

    public ImageValueInputsV1Dto(Builder builder) {
        super(builder.title);
        // The builder's list reference is stored as is, so the DTO and any other holder of that
        // list see the same elements.
        images = builder.images;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else if (!super.equals(o)) {
            result = false;
        } else {
            ImageValueInputsV1Dto that = ImageValueInputsV1Dto.class.cast(o);
            result = Objects.equal(images, that.images);
        }
        return result;
    }

    public List<ImageValueInputV1Dto> getImages() {
        return images;
    }

    @Override
    public int hashCode() {
        // Combines the parent hash with the list's hash using the usual multiply-by-31 step,
        // matching the two parts that equals checks.
        return super.hashCode() * 31 + Objects.hashCode(images);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                          .add("super", super.toString())
                          .add("images", images)
                          .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<ImageValueInputsV1Dto> {

        private List<ImageValueInputV1Dto> images;
        private String title;

        public Builder() {
        }

        public Builder withImages(
                List<ImageValueInputV1Dto> images) {
            this.images = images;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public ImageValueInputsV1Dto build() {
            return new ImageValueInputsV1Dto(this);
        }
    }
}
