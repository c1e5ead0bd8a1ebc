/*
 * Concrete user resource DTO for the "NutritionPdfUserResource" JSON type; it adds no fields
 * beyond the base, only a distinct type. Instances come only from Builder: call the withX setters
 * in any order, then build(). Jackson follows the same path when reading JSON.
 */
package beltelio.rest.dto.v1.userresource;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;
import beltelio.utils.FluentBuilder;

@JsonDeserialize(builder = NutritionPdfUserResourceV1Dto.Builder.class)
public class NutritionPdfUserResourceV1Dto extends AbstractUserResourceV1Dto {

    protected NutritionPdfUserResourceV1Dto(Builder builder) {
        // All six builder values go straight to the base constructor; unset ones stay null, except
        // done.
        super(builder.id, builder.resourceId, builder.userId, builder.scheduledDate, builder.content, builder.done);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<NutritionPdfUserResourceV1Dto> {
        private Long id;
        private Long resourceId;
        private Long userId;
        private Long scheduledDate;
        private AbstractResourceV1Dto content;
        /**
         * Starts at false, so a missing done property in JSON or a skipped withDone call gives
         * false, not null.
         */
        private Boolean done = false;

        /**
         * Passing null overrides the false default and stores null.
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
        public NutritionPdfUserResourceV1Dto build() {
            // Each call makes a fresh instance from the builder's current state, so later setter
            // calls do not change objects already built.
            return new NutritionPdfUserResourceV1Dto(this);
        }
    }

}
