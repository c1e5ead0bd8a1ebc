/*
 * Immutable link to a playlist at a provider: the provider value, the playlist url and a free-form
 * type string. It is built only through the nested Builder, which Jackson also uses to read JSON,
 * and all three fields take part in equals, hashCode and toString.
 */
package beltelio.rest.dto.v1.playlist;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import beltelio.persistence.entity.playlist.PlaylistProvider;

@JsonDeserialize(builder = PlaylistV1Dto.Builder.class)
public class PlaylistV1Dto implements Dto {

    private final PlaylistProvider provider;
    private final String url;
    /**
     * A plain string with no fixed set of values; whatever the builder received is kept as is.
     */
    private final String type;

    /**
     * Builder fields that were never set become null; nothing here requires a provider or a url.
     */
    private PlaylistV1Dto(final Builder builder) {
        this.provider = builder.provider;
        this.url = builder.url;
        this.type = builder.type;
    }

    public static Builder builder() {
        return new Builder();
    }

    public PlaylistProvider getProvider() {
        return provider;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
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
        final PlaylistV1Dto that = (PlaylistV1Dto) o;
        // All three fields must match, and Guava's null-safe Objects.equal treats two null urls as
        // equal.
        return Objects.equal(provider, that.provider)
                && Objects.equal(url, that.url)
                && Objects.equal(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(provider, url, type);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("provider", provider)
                .add("url", url)
                .add("type", type)
                .toString();
    }

    /**
     * Jackson maps each JSON property to the with-method of the same name, e.g. "provider" to
     * withProvider, and then calls build().
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<PlaylistV1Dto> {

        private PlaylistProvider provider;
        private String url;
        private String type;

        public Builder withProvider(final PlaylistProvider provider) {
            this.provider = provider;
            return this;
        }

        public Builder withUrl(final String url) {
            this.url = url;
            return this;
        }

        public Builder withType(final String type) {
            this.type = type;
            return this;
        }

        @Override
        public PlaylistV1Dto build() {
            return new PlaylistV1Dto(this);
        }
    }
}
