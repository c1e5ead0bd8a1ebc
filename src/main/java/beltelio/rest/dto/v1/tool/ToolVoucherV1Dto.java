/*
 * Holds a voucher's code, description and url as three strings. Jackson reads it through the
 * nested Builder, and it also appears as the voucher inside a ToolV1Dto. All three fields are
 * final. Equality, hashing and printing each cover all three, so two vouchers are interchangeable
 * whenever their strings match.
 */
package beltelio.rest.dto.v1.tool;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;

@JsonDeserialize(builder = ToolVoucherV1Dto.Builder.class)
public class ToolVoucherV1Dto implements Dto {

    private final String code;
    private final String description;
    private final String url;

    /**
     * Takes the builder's three strings as they are. Any of them may be null, and nothing checks
     * the url's form.
     */
    private ToolVoucherV1Dto(final Builder builder) {
        this.code = builder.code;
        this.description = builder.description;
        this.url = builder.url;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ToolVoucherV1Dto that = (ToolVoucherV1Dto) o;
        return Objects.equal(code, that.code)
                && Objects.equal(description, that.description)
                && Objects.equal(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(code, description, url);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("code", code)
                .add("description", description)
                .add("url", url)
                .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<ToolVoucherV1Dto> {

        private String code;
        private String description;
        private String url;

        public Builder withCode(final String code) {
            this.code = code;
            return this;
        }

        public Builder withDescription(final String description) {
            this.description = description;
            return this;
        }

        public Builder withUrl(final String url) {
            this.url = url;
            return this;
        }

        @Override
        public ToolVoucherV1Dto build() {
            return new ToolVoucherV1Dto(this);
        }
    }
}
