/*
 * Immutable DTO holding one URL string, built through a fluent builder that Jackson also uses when
 * reading JSON. Equality, hashing and toString depend on the url alone.
 */
package beltelio.rest.dto.v1.url;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.utils.FluentBuilder;

/**
 * Jackson reads JSON by calling the Builder's withX methods for each property and then build(),
 * rather than a constructor of this class.
 */
@JsonDeserialize(builder = RegularUrlV1Dto.Builder.class)
public class RegularUrlV1Dto extends AbstractUrlV1Dto {

    /**
     * Copied from the builder once and never changed; it is null if withUrl was never called.
     */
    protected final String url;

    protected RegularUrlV1Dto(Builder builder) {
        this.url = builder.url;
    }

    public String getUrl() {
        return url;
    }


    @Override
    public int hashCode() {
        return Objects.hashCode(url);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The getClass() check keeps a subclass instance from equalling a RegularUrlV1Dto with the
        // same url.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final RegularUrlV1Dto other = (RegularUrlV1Dto) obj;
        return Objects.equal(url, other.url);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("url", url)
                .toString();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * With default settings, Jackson matches each JSON property to a method prefixed "with", so
     * the property "url" goes to withUrl.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<RegularUrlV1Dto> {

        private String url;

        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }

        @Override
        public RegularUrlV1Dto build() {
            return new RegularUrlV1Dto(this);
        }
    }
}
