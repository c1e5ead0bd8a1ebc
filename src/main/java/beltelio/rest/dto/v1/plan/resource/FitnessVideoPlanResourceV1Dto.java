/*
 * Describes a plan entry that adds a calories value and a favorite flag to the base plan fields.
 * The nested Builder gathers all six values, and build() passes the four shared ones to the base
 * constructor before the two extra ones are set. newBuilder() starts a builder from an existing
 * instance, so a changed copy can be made without touching the original.
 */
package beltelio.rest.dto.v1.plan.resource;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;
import beltelio.utils.FluentBuilder;

/**
 * Jackson reads JSON into the Builder's with-methods and then calls build().
 */
@JsonDeserialize(builder = FitnessVideoPlanResourceV1Dto.Builder.class)
public class FitnessVideoPlanResourceV1Dto extends AbstractPlanResourceV1Dto {

    protected final Double calories;
    protected final Boolean favorite;

    protected FitnessVideoPlanResourceV1Dto(Builder builder) {
        super(builder.id,
                builder.content,
                builder.done,
                builder.priority);
        this.calories = builder.calories;
        this.favorite = builder.favorite;
    }

    public Double getCalories() {
        return calories;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Copies field references, not the content object itself, so the copy and the original share
     * the same content until withContent replaces it on the builder.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<FitnessVideoPlanResourceV1Dto> {

        private Long id;
        private AbstractResourceV1Dto content;
        private Boolean done;
        private Double calories;
        private Boolean favorite;
        private Integer priority;

        /**
         * Declared explicitly because the copy constructor below would otherwise remove the
         * implicit no-argument one that builder() relies on.
         */
        public Builder() {
        }

        public Builder(FitnessVideoPlanResourceV1Dto dto) {
            this.content = dto.content;
            this.done = dto.done;
            this.calories = dto.calories;
            this.favorite = dto.favorite;
            this.priority = dto.priority;
            this.id = dto.id;
        }

        public Builder withId(Long id) {
            this.id = id;
            return this;
        }

        public Builder withFavorite(Boolean favorite) {
            this.favorite = favorite;
            return this;
        }

        public Builder withCalories(Double calories) {
            this.calories = calories;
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
        public FitnessVideoPlanResourceV1Dto build() {
            return new FitnessVideoPlanResourceV1Dto(this);
        }
    }

}
