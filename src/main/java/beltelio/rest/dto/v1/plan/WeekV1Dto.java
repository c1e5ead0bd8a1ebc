/*
 * Describes one week of a plan: its days, its number and a chronology value, built through a
 * Builder that Jackson also uses for JSON input. The Builder's day list starts empty; withDays
 * replaces it while addDays and withDay append to it. build() hands the current list reference to
 * the DTO, and equals, hashCode and toString use all three fields.
 */
package beltelio.rest.dto.v1.plan;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.common.Chronology;
import beltelio.utils.FluentBuilder;

import java.util.ArrayList;
import java.util.List;

@JsonDeserialize(builder = WeekV1Dto.Builder.class)
public class WeekV1Dto implements Dto {

    private final List<DayV1Dto> days;
    private final Integer number;
    private final Chronology chronology;

    protected WeekV1Dto(final Builder builder) {
        this.days = builder.days;
        this.number = builder.number;
        this.chronology = builder.chronology;
    }

    public List<DayV1Dto> getDays() {
        return days;
    }

    public Integer getNumber() {
        return number;
    }

    public Chronology getChronology() {
        return chronology;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(days, number, chronology);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("days", days).add("number", number).add("chronology", chronology).toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final WeekV1Dto t = (WeekV1Dto) obj;
        // Days compare in order, so two weeks with the same days in a different order are not
        // equal.
        return Objects.equal(this.days, t.days) && Objects.equal(this.number, t.number) && Objects.equal(this.chronology, t.chronology);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<WeekV1Dto> {

        /**
         * Starts empty so that withDay and addDays can append without withDays being called first.
         */
        private List<DayV1Dto> days = new ArrayList<>();
        private Integer number;
        private Chronology chronology;

        /**
         * Replaces the list reference; after withDays(null), a later withDay or addDays throws
         * NullPointerException.
         */
        public Builder withDays(final List<DayV1Dto> days) {
            this.days = days;
            return this;
        }

        /**
         * Appends into the current list, which after withDays is the list the caller passed in.
         */
        public Builder addDays(final List<DayV1Dto> days) {
            this.days.addAll(days);
            return this;
        }

        /**
         * Despite its with prefix, appends one day instead of replacing the list, so calling it
         * twice yields two days.
         */
        public Builder withDay(final DayV1Dto day) {
            this.days.add(day);
            return this;
        }

        public Builder withNumber(final Integer number) {
            this.number = number;
            return this;
        }

        public Builder withChronology(final Chronology chronology) {
            this.chronology = chronology;
            return this;
        }

        @Override
        public WeekV1Dto build() {
            // Passes the Builder's own list, so days appended after this call also appear in the
            // week already built.
            return new WeekV1Dto(this);
        }

    }

}
