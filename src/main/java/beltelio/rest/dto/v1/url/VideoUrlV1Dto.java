/*
 * Holds one video variant's id together with three URL strings: a general one, one with music and
 * one without. It is read from JSON through the nested Builder. Jackson removes the "with" prefix
 * from each builder method to find the JSON property, so withWithMusicUrl receives the property
 * withMusicUrl. For the same reason, the doubled prefix is what binds those two properties.
 */
package beltelio.rest.dto.v1.url;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.utils.FluentBuilder;

/**
 * The id names the variant, e.g. ".mp4" or a language and attribute list.
 */
@JsonDeserialize(builder = VideoUrlV1Dto.Builder.class)
public class VideoUrlV1Dto extends AbstractUrlV1Dto {

    private final String id;
    private final String url;
    private final String withMusicUrl;
    private final String withoutMusicUrl;

    /**
     * Copies all four builder values. Any of them may be null, and nothing requires the music URLs
     * to differ from url.
     */
    private VideoUrlV1Dto(final Builder builder) {
        this.id = builder.id;
        this.url = builder.url;
        this.withMusicUrl = builder.withMusicUrl;
        this.withoutMusicUrl = builder.withoutMusicUrl;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getWithMusicUrl() {
        return withMusicUrl;
    }

    public String getWithoutMusicUrl() {
        return withoutMusicUrl;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final VideoUrlV1Dto that = (VideoUrlV1Dto) o;
        return Objects.equal(id, that.id)
                && Objects.equal(url, that.url)
                && Objects.equal(withMusicUrl, that.withMusicUrl)
                && Objects.equal(withoutMusicUrl, that.withoutMusicUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, url, withMusicUrl, withoutMusicUrl);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("url", url)
                .add("withMusicUrl", withMusicUrl)
                .add("withoutMusicUrl", withoutMusicUrl)
                .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<VideoUrlV1Dto> {

        private String id;
        private String url;
        private String withMusicUrl;
        private String withoutMusicUrl;

        public Builder withId(final String id) {
            this.id = id;
            return this;
        }

        public Builder withUrl(final String url) {
            this.url = url;
            return this;
        }

        /**
         * Jackson strips the leading "with" from this method's name to find the JSON property,
         * which is withMusicUrl. Renaming the method changes the property name the JSON must use.
         */
        public Builder withWithMusicUrl(final String withMusicUrl) {
            this.withMusicUrl = withMusicUrl;
            return this;
        }

        /**
         * Binds the JSON property withoutMusicUrl in the same way, by removing the first "with"
         * from the method name.
         */
        public Builder withWithoutMusicUrl(final String withoutMusicUrl) {
            this.withoutMusicUrl = withoutMusicUrl;
            return this;
        }

        @Override
        public VideoUrlV1Dto build() {
            return new VideoUrlV1Dto(this);
        }
    }
}
