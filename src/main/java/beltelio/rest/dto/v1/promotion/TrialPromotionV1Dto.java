/*
 * Promotion that grants a trial period, extending AbstractPromotionV1Dto with a duration in
 * months. The Builder collects the six shared promotion fields plus the duration. The constructor
 * reads the shared fields through the Builder's static getters and hands them to the superclass
 * constructor, keeping only the duration itself. Unlike the other DTOs here, the constructor is
 * public, so a Builder can also be passed to it directly.
 */
package beltelio.rest.dto.v1.promotion;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.utils.FluentBuilder;

/**
 * Jackson never calls the constructor directly; it fills a Builder and calls build(), so every
 * JSON property needs a matching with-method.
 */
@JsonDeserialize(builder = TrialPromotionV1Dto.Builder.class)
public class TrialPromotionV1Dto extends AbstractPromotionV1Dto {

    /**
     * Fixed serialization version: Java serialization reads a stored instance back only into a
     * class that declares the same value.
     */
    private static final long serialVersionUID = -7968567635944948274L;

    /**
     * The only field this class adds; it is null when withDurationInMonths was not called.
     */
    private final Integer durationInMonths;

    public TrialPromotionV1Dto(final Builder builder) {
        // Builder fields that were never set are passed on as null; nothing here requires or
        // checks any field, including start and end.
        super(Builder.getId(builder), Builder.getTitle(builder), Builder.getDescription(builder), Builder.getStart(builder), Builder.getEnd(builder), Builder.getDeal(builder));
        // This can be set only after super(...) returns, because Java requires the superclass
        // constructor call to come first.
        durationInMonths = builder.durationInMonths;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Integer getDurationInMonths() {
        return durationInMonths;
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<TrialPromotionV1Dto> {

        private Long id;
        private String title;
        private String description;
        private Long start;
        private Long end;
        private String deal;
        private Integer durationInMonths;

        /**
         * The static getters read the builder's private fields for the constructor, which passes
         * them in the order id, title, description, start, end, deal. Swapping two of the same
         * type, such as start and end, would still compile.
         */
        public static String getDeal(final Builder builder) {
            return builder.deal;
        }

        public static String getDescription(final Builder builder) {
            return builder.description;
        }

        public static Long getEnd(final Builder builder) {
            return builder.end;
        }

        public static Long getId(final Builder builder) {
            return builder.id;
        }

        public static Long getStart(final Builder builder) {
            return builder.start;
        }

        public static String getTitle(final Builder builder) {
            return builder.title;
        }

        public Builder withDeal(final String deal) {
            this.deal = deal;
            return this;
        }

        public Builder withDescription(final String description) {
            this.description = description;
            return this;
        }

        /**
         * The duration stays on this class; the other with-methods feed the superclass fields.
         */
        public Builder withDurationInMonths(final Integer durationInMonths) {
            this.durationInMonths = durationInMonths;
            return this;
        }

        public Builder withEnd(final Long end) {
            this.end = end;
            return this;
        }

        public Builder withId(final Long id) {
            this.id = id;
            return this;
        }

        public Builder withStart(final Long start) {
            this.start = start;
            return this;
        }

        public Builder withTitle(final String title) {
            this.title = title;
            return this;
        }

        /**
         * Jackson calls this after the with-methods have run for the JSON properties present.
         */
        @Override
        public TrialPromotionV1Dto build() {
            return new TrialPromotionV1Dto(this);
        }
    }
}
