/*
 * Concrete user resource DTO for the "NutritionVideoUserResource" JSON type. It adds no fields and
 * is made only through Builder, by calling the withX setters in any order and then build().
 * Jackson reads JSON the same way. It also overrides getDone.
 */
package beltelio.rest.dto.v1.userresource;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;
import beltelio.utils.FluentBuilder;

@JsonDeserialize(builder = NutritionVideoUserResourceV1Dto.Builder.class)
public class NutritionVideoUserResourceV1Dto extends AbstractUserResourceV1Dto {

    protected NutritionVideoUserResourceV1Dto(Builder builder) {
        // Hands all six builder values to the base constructor; setters never called leave their
        // fields null, except done.
        super(builder.id, builder.resourceId, builder.userId, builder.scheduledDate, builder.content, builder.done);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns the same inherited field as the base getter, so the result is identical to calling
     * the base version.
     */
    @Override
    public Boolean getDone() {
        return done;
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<NutritionVideoUserResourceV1Dto> {
        private Long id;
        private Long resourceId;
        private Long userId;
        private Long scheduledDate;
        private AbstractResourceV1Dto content;
        /**
         * Starts at false, so JSON lacking a done property gives false rather than null.
         */
        private Boolean done = false;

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

        /**
         * Accepts null, which then replaces the false default.
         */
        public Builder withDone(Boolean done) {
            this.done = done;
            return this;
        }

        @Override
        public NutritionVideoUserResourceV1Dto build() {
            // Builds a new instance from the builder's values at this moment; the builder can be
            // reused afterwards.
            return new NutritionVideoUserResourceV1Dto(this);
        }
    }

}
