/*
 * Models one error item as domain, reason and message strings, read from JSON by Jackson through
 * the nested Builder. It implements the same Dto type as the REST objects. equals, hashCode and
 * toString each cover all three strings.
 */
package beltelio.service.google.model.error;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;

@JsonDeserialize(builder = GooglePlayResponseErrorItem.Builder.class)
public class GooglePlayResponseErrorItem implements Dto {

    private final String domain;
    private final String reason;
    private final String message;

    /**
     * Copies the three strings unchecked. An item built from an empty builder has null in every
     * field.
     */
    private GooglePlayResponseErrorItem(final Builder builder) {
        this.domain = builder.domain;
        this.reason = builder.reason;
        this.message = builder.message;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getDomain() {
        return domain;
    }

    public String getReason() {
        return reason;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final GooglePlayResponseErrorItem that = (GooglePlayResponseErrorItem) o;
        return Objects.equal(domain, that.domain)
                && Objects.equal(reason, that.reason)
                && Objects.equal(message, that.message);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(domain, reason, message);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("domain", domain)
                .add("reason", reason)
                .add("message", message)
                .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<GooglePlayResponseErrorItem> {

        private String domain;
        private String reason;
        private String message;

        public Builder withDomain(final String domain) {
            this.domain = domain;
            return this;
        }

        public Builder withReason(final String reason) {
            this.reason = reason;
            return this;
        }

        public Builder withMessage(final String message) {
            this.message = message;
            return this;
        }

        @Override
        public GooglePlayResponseErrorItem build() {
            return new GooglePlayResponseErrorItem(this);
        }
    }
}
