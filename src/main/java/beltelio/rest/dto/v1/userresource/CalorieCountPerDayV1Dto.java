/*
 * Pairs a date value with a calorie count, filled by Jackson through the Builder's withDate and
 * withCount. Both are boxed Longs and may be null. The class has no static builder() and no equals
 * override, so instances compare by identity.
 */
package beltelio.rest.dto.v1.userresource;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;

/**
 * The calories a user burnt on one day; date is the day's epoch milliseconds.
 */
@JsonDeserialize(builder = CalorieCountPerDayV1Dto.Builder.class)
public class CalorieCountPerDayV1Dto implements Dto {

    private final Long date;
    private final Long count;

    /**
     * Stores both values as set. Nothing rounds the date to the start of a day or keeps the count
     * non-negative.
     */
    private CalorieCountPerDayV1Dto(final Builder builder) {
        date = builder.date;
        count = builder.count;
    }

    public Long getDate() {
        return date;
    }

    public Long getCount() {
        return count;
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<CalorieCountPerDayV1Dto> {

        private Long date;
        private Long count;

        public Builder withDate(final Long date) {
            this.date = date;
            return this;
        }

        public Builder withCount(final Long count) {
            this.count = count;
            return this;
        }

        @Override
        public CalorieCountPerDayV1Dto build() {
            return new CalorieCountPerDayV1Dto(this);
        }
    }
}
