/*
 * Concrete user resource DTO for the "IntroVideoUserResource" JSON type; it adds no fields of its
 * own, only a distinct type. Instances come only from Builder: call the withX setters in any
 * order, then build(). Jackson does the same when reading JSON, through the @JsonPOJOBuilder
 * naming defaults.
 */
package beltelio.rest.dto.v1.userresource;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;
import beltelio.utils.FluentBuilder;

@JsonDeserialize(builder = IntroVideoUserResourceV1Dto.Builder.class)
public class IntroVideoUserResourceV1Dto extends AbstractUserResourceV1Dto {

    private static final long serialVersionUID = 1088876511213569238L;

    protected IntroVideoUserResourceV1Dto(Builder builder) {
        // The builder's values go straight to the base constructor, so any setter never called
        // leaves its field null, except done.
        super(builder.id, builder.resourceId, builder.userId, builder.scheduledDate, builder.content, builder.done);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<IntroVideoUserResourceV1Dto> {
        private Long id;
        private Long resourceId;
        private Long userId;
        private Long scheduledDate;
        private AbstractResourceV1Dto content;
        /**
         * Defaults to false, so a JSON object with no done property yields false rather than null.
         */
        private Boolean done = false;

        /**
         * Accepts null, which then replaces the false default.
         */
        public Builder withDone(final Boolean done) {
            this.done = done;
            return this;
        }

        public Builder withContent(final AbstractResourceV1Dto content) {
            this.content = content;
            return this;
        }

        public Builder withScheduledDate(Long date) {
            this.scheduledDate = date;
            return this;
        }

        public Builder withId(Long id) {
            this.id = id;
            return this;
        }

        public Builder withResourceId(Long resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public Builder withUserId(Long userId) {
            this.userId = userId;
            return this;
        }

        @Override
        public IntroVideoUserResourceV1Dto build() {
            // Each build() call creates a new instance from the builder's current values, so one
            // builder can produce several objects.
            return new IntroVideoUserResourceV1Dto(this);
        }
    }

}
