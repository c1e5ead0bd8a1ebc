/*
 * Describes a plan entry that carries only the base plan fields: id, content, done and priority.
 * Its Builder collects those four values, from code or from Jackson through the with-methods, and
 * build() hands them to the base constructor. Unlike the fitness video variant, it offers no
 * builder seeded from an existing instance.
 */
package beltelio.rest.dto.v1.plan.resource;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;
import beltelio.utils.FluentBuilder;

@JsonDeserialize(builder = GenericPlanResourceV1Dto.Builder.class)
public class GenericPlanResourceV1Dto extends AbstractPlanResourceV1Dto {

    /**
     * Passes the builder's values in the base constructor's order, and fields never set on the
     * builder arrive as null.
     */
    protected GenericPlanResourceV1Dto(Builder builder) {
        super(builder.id,
                builder.content,
                builder.done,
                builder.priority);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<GenericPlanResourceV1Dto> {

        private Long id;
        private AbstractResourceV1Dto content;
        private Boolean done;
        private Integer priority;

        public Builder withId(Long id) {
            this.id = id;
            return this;
        }

        public Builder withContent(AbstractResourceV1Dto content) {
            this.content = content;
            return this;
        }

        public Builder withDone(Boolean done) {
            this.done = done;
            return this;
        }

        public Builder withPriority(Integer priority) {
            this.priority = priority;
            return this;
        }

        @Override
        public GenericPlanResourceV1Dto build() {
            return new GenericPlanResourceV1Dto(this);
        }
    }

}
