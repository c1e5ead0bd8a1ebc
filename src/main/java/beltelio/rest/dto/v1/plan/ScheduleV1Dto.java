/*
 * Wraps a plan's ordered list of weeks and builds it through a Builder that Jackson also uses for
 * JSON input. The Builder starts with an empty list that add calls append to, while withWeeks
 * swaps in the caller's list; build() passes the current list reference to the DTO.
 */
package beltelio.rest.dto.v1.plan;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;

import java.util.ArrayList;
import java.util.List;

@JsonDeserialize(builder = ScheduleV1Dto.Builder.class)
public class ScheduleV1Dto implements Dto {

    private final List<WeekV1Dto> weeks;

    protected ScheduleV1Dto(final Builder builder) {
        this.weeks = builder.weeks;
    }

    public List<WeekV1Dto> getWeeks() {
        return weeks;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(weeks);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final ScheduleV1Dto t = (ScheduleV1Dto) obj;
        return Objects.equal(this.weeks, t.weeks);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("weeks", weeks).toString();
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<ScheduleV1Dto> {

        /**
         * Starts empty, so a Builder with no calls yields an empty list rather than null.
         */
        private List<WeekV1Dto> weeks = new ArrayList<>();

        /**
         * Replaces the list reference; withWeeks(null) leaves it null, and a later addWeek or
         * addWeeks would then throw NullPointerException.
         */
        public Builder withWeeks(final List<WeekV1Dto> weeks) {
            this.weeks = weeks;
            return this;
        }

        /**
         * Appends into whatever list is current, which after withWeeks is the caller's own list; a
         * null argument throws NullPointerException from addAll.
         */
        public Builder addWeeks(final List<WeekV1Dto> weeks) {
            this.weeks.addAll(weeks);
            return this;
        }

        /**
         * Because build() shares this list, adding weeks after build also changes the weeks of
         * every DTO already built from this Builder.
         */
        public Builder addWeek(final WeekV1Dto week) {
            this.weeks.add(week);
            return this;
        }

        @Override
        public ScheduleV1Dto build() {
            return new ScheduleV1Dto(this);
        }
    }

}
