/*
 * One dated day of a plan, with an empty flag and a list of plan resources, built immutably
 * through the nested Builder, which Jackson also uses to read JSON. Identity rests on the date
 * alone: equals, hashCode and toString ignore the flag and the resources.
 */
package beltelio.rest.dto.v1.plan;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import java.util.List;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.v1.plan.resource.AbstractPlanResourceV1Dto;
import beltelio.utils.FluentBuilder;

@JsonDeserialize(builder = DayV1Dto.Builder.class)
public class DayV1Dto implements Dto {

    /**
     * Never checked for null or range; the Long the builder held is kept, or null if withDate was
     * not called.
     */
    private final Long date;
    /**
     * Primitive, so it is false when the builder never received withEmpty. Its getter is named
     * getEmpty rather than isEmpty, and Jackson still exposes it as the property "empty", matching
     * withEmpty.
     */
    private final boolean empty;
    private final List<AbstractPlanResourceV1Dto> resources;

    private DayV1Dto(final Builder builder) {
        this.date = builder.date;
        this.empty = builder.empty;
        // The list reference is stored as given, not copied, so changes a caller makes to that
        // list afterwards show through getResources.
        this.resources = builder.resources;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Long getDate() {
        return date;
    }

    /**
     * True for a day of the schedule without workouts.
     */
    public boolean getEmpty() {
        return empty;
    }

    /**
     * The day's planned resources, in the schedule's order.
     */
    public List<AbstractPlanResourceV1Dto> getResources() {
        return resources;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final DayV1Dto that = (DayV1Dto) o;
        // Two days with the same date are equal even when their resources or empty flags differ. A
        // HashSet of days therefore keeps only the first day added for each date.
        return Objects.equal(date, that.date);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(date);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("date", date)
                .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<DayV1Dto> {

        private Long date;
        private boolean empty;
        private List<AbstractPlanResourceV1Dto> resources;

        public Builder withDate(final Long date) {
            this.date = date;
            return this;
        }

        public Builder withEmpty(final boolean empty) {
            this.empty = empty;
            return this;
        }

        public Builder withResources(final List<AbstractPlanResourceV1Dto> resources) {
            this.resources = resources;
            return this;
        }

        @Override
        public DayV1Dto build() {
            return new DayV1Dto(this);
        }
    }
}
