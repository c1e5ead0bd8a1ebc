/*
 * Immutable error payload holding a code, a user-facing message, a debug message and a reason. It
 * is created only through its nested builder, which Jackson also uses when reading JSON. Chained
 * with-calls collect the values, and build() hands the builder to the private constructor, which
 * copies each field once and falls back to -1 for an unset reason. equals, hashCode and toString
 * all cover the same four fields.
 */
package beltelio.rest.dto.error;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * Jackson reads JSON through the builder, matching each property to the builder's with-prefixed
 * method (its default naming, e.g. "message" to withMessage), then calls build().
 */
@JsonDeserialize(builder = ErrorDto.Builder.class)
public class ErrorDto implements Dto {

    private final static long serialVersionUID = 8200736880038420629L;

    private final Integer code;
    private final String message;
    private final String debugMessage;
    private final Integer reason;

    public static Builder builder() {
        return new Builder();
    }

    private ErrorDto(Builder builder) {
        this.code = builder.code;
        this.message = builder.message;
        this.debugMessage = builder.debugMessage;
        // A missing reason becomes -1, so getReason never returns null; JSON {"code":404} yields
        // reason -1, and a DTO built with withReason(-1) equals one built with no reason at all.
        this.reason = builder.reason == null ? -1 : builder.reason;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            ErrorDto errorDto = ErrorDto.class.cast(o);
            result = Objects.equal(code, errorDto.code)
                    && Objects.equal(message, errorDto.message)
                    && Objects.equal(debugMessage, errorDto.debugMessage)
                    && Objects.equal(reason, errorDto.reason);
        }
        return result;
    }

    public Integer getCode() {
        return code;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public String getMessage() {
        return message;
    }

    public Integer getReason() {
        return reason;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(code, message, debugMessage, reason);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                          .add("code", code)
                          .add("message", message)
                          .add("reason", reason)
                          .add("debugMessage", debugMessage)
                          .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<ErrorDto> {

        private Integer code;
        private String message;
        private String debugMessage;
        private Integer reason;

        public Builder() {
        }

        /**
         * Takes a primitive int, so the code cannot be set to null through this method; if it is
         * never called, the code stays null, unlike the reason.
         */
        public Builder withCode(int code) {
            this.code = code;
            return this;
        }

        public Builder withDebugMessage(String debugMessage) {
            this.debugMessage = debugMessage;
            return this;
        }

        public Builder withMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder withReason(Integer reason) {
            this.reason = reason;
            return this;
        }

        @Override
        public ErrorDto build() {
            return new ErrorDto(this);
        }
    }
}
