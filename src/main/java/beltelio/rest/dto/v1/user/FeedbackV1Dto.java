/*
 * Wraps a single message that Jackson fills from a message property through the Builder. There is
 * no static builder() factory, so code creates one with new FeedbackV1Dto.Builder().
 */
package beltelio.rest.dto.v1.user;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;

/**
 * A message that the user sends to the service from the help screen.
 */
@JsonDeserialize(builder = FeedbackV1Dto.Builder.class)
public class FeedbackV1Dto implements Dto {

    private final String message;

    /**
     * equals and hashCode are not overridden, so two feedbacks with the same message are still
     * different objects.
     */
    private FeedbackV1Dto(final Builder builder) {
        message = builder.message;
    }

    public String getMessage() {
        return message;
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<FeedbackV1Dto> {

        private String message;

        public Builder withMessage(final String message) {
            this.message = message;
            return this;
        }

        @Override
        public FeedbackV1Dto build() {
            return new FeedbackV1Dto(this);
        }
    }
}
