/*
 * Holds an error response made of a list of error items, a numeric code and a message. Jackson
 * creates it through the nested Builder, calling its with-methods and then build. equals, hashCode
 * and toString all use the same three fields.
 */
package beltelio.service.google.model.error;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.List;

/**
 * Jackson fills the nested Builder and calls build() instead of looking for a constructor.
 */
@JsonDeserialize(builder = GooglePlayResponseError.Builder.class)
public class GooglePlayResponseError {

    private final List<GooglePlayResponseErrorItem> errors;
    private final Integer code;
    private final String message;

    /**
     * The list is stored as the same reference the builder held, not a copy.
     */
    private GooglePlayResponseError(final Builder builder) {
        errors = builder.errors;
        code = builder.code;
        message = builder.message;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() means an instance of a subclass is never equal to an instance of
        // this class.
        if ((o == null) || (getClass() != o.getClass())) {
            return false;
        }
        final GooglePlayResponseError that = (GooglePlayResponseError) o;
        // The comparisons accept null, so two errors whose fields are all null are equal.
        return Objects.equal(errors, that.errors) &&
                Objects.equal(code, that.code) &&
                Objects.equal(message, that.message);
    }

    public Integer getCode() {
        return code;
    }

    public List<GooglePlayResponseErrorItem> getErrors() {
        return errors;
    }


    public String getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, keeping the two consistent.
        return Objects.hashCode(errors, code, message);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("errors", errors)
                .add("code", code)
                .add("message", message)
                .toString();
    }

    /**
     * With the default "with" prefix, a JSON property such as "code" is bound through withCode.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<GooglePlayResponseError> {


        private List<GooglePlayResponseErrorItem> errors;
        private Integer code;
        private String message;


        public Builder withErrors(final List<GooglePlayResponseErrorItem> errors) {
            this.errors = errors;
            return this;
        }


        public Builder withCode(final Integer code) {
            this.code = code;
            return this;
        }

        public Builder withMessage(final String message) {
            this.message = message;
            return this;
        }

        /**
         * Any field that was never set stays null in the built object.
         */
        @Override
        public GooglePlayResponseError build() {
            return new GooglePlayResponseError(this);
        }
    }
}
