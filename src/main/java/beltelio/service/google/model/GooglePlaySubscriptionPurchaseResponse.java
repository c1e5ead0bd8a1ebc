/*
 * Immutable record of subscription purchase data read from JSON through the nested Builder.
 * Jackson calls the with-methods for the properties present, then build() passes the Builder to
 * the private constructor, which copies all five values into final fields. Any property absent
 * from the JSON stays null, error included, so callers check the fields they need for null
 * themselves.
 */
package beltelio.service.google.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.service.google.model.error.GooglePlayResponseError;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = GooglePlaySubscriptionPurchaseResponse.Builder.class)
public class GooglePlaySubscriptionPurchaseResponse {

    private final Boolean autoRenewing;
    private final Long expiryTimeMillis;
    private final String kind;
    private final Long startTimeMillis;
    /**
     * Holds the error part of the response. It can be set alongside the other fields, and nothing
     * here forces either one to be null.
     */
    private final GooglePlayResponseError error;

    private GooglePlaySubscriptionPurchaseResponse(Builder builder) {
        this.autoRenewing = builder.autoRenewing;
        this.expiryTimeMillis = builder.expiryTimeMillis;
        this.kind = builder.kind;
        this.startTimeMillis = builder.startTimeMillis;
        this.error = builder.error;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Boolean getAutoRenewing() {
        return autoRenewing;
    }

    public Long getExpiryTimeMillis() {
        return expiryTimeMillis;
    }

    public String getKind() {
        return kind;
    }

    public Long getStartTimeMillis() {
        return startTimeMillis;
    }

    public GooglePlayResponseError getError() {
        return error;
    }

    @Override
    public int hashCode() {
        // Leaves out error, which equals does compare. Equal objects still get equal hashes,
        // because dropping a compared field only makes collisions more likely. For example, two
        // responses that differ only in error share a hash code.
        return Objects.hashCode(autoRenewing, expiryTimeMillis, kind, startTimeMillis);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final GooglePlaySubscriptionPurchaseResponse other = (GooglePlaySubscriptionPurchaseResponse) obj;
        return Objects.equal(this.autoRenewing, other.autoRenewing)
                && Objects.equal(this.expiryTimeMillis, other.expiryTimeMillis)
                && Objects.equal(this.kind, other.kind)
                && Objects.equal(this.startTimeMillis, other.startTimeMillis)
                && Objects.equal(this.error, other.error);

    }

    @Override
    public String toString() {
        // Includes error as well as the four plain fields, unlike hashCode.
        return MoreObjects.toStringHelper(this)
                .add("autoRenewing", autoRenewing)
                .add("expiryTimeMillis", expiryTimeMillis)
                .add("kind", kind)
                .add("startTimeMillis", startTimeMillis)
                .add("error", error)
                .toString();
    }

    /**
     * No constructor is declared, so the implicit public no-argument one serves both builder() and
     * Jackson.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<GooglePlaySubscriptionPurchaseResponse> {

        private Boolean autoRenewing;
        private Long expiryTimeMillis;
        private String kind;
        private Long startTimeMillis;
        private GooglePlayResponseError error;

        public Builder withAutoRenewing(Boolean autoRenewing) {
            this.autoRenewing = autoRenewing;
            return this;
        }

        public Builder withExpiryTimeMillis(Long expiryTimeMillis) {
            this.expiryTimeMillis = expiryTimeMillis;
            return this;
        }

        public Builder withKind(String kind) {
            this.kind = kind;
            return this;
        }

        public Builder withStartTimeMillis(Long startTimeMillis) {
            this.startTimeMillis = startTimeMillis;
            return this;
        }

        public Builder withError(GooglePlayResponseError error) {
            this.error = error;
            return this;
        }

        @Override
        public GooglePlaySubscriptionPurchaseResponse build() {
            return new GooglePlaySubscriptionPurchaseResponse(this);
        }
    }
}
