/*
 * Carries an immutable pair of activity-level snapshots, one under last and one under current.
 * Instances come only from the nested Builder, either in code through builder() or from JSON,
 * where Jackson calls the with-methods and then build(). empty() hands back one shared instance
 * whose two values are null. Equality and hashing cover both snapshots, so two reports match when
 * their snapshots match.
 */
package beltelio.rest.dto.v1.plan.activitylevel;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;

/**
 * Jackson never calls the private constructor directly; it fills a Builder and then calls build().
 */
@JsonDeserialize(builder = ActivityLevelReportV1Dto.Builder.class)
public class ActivityLevelReportV1Dto implements Dto {

    private static final long serialVersionUID = -1054730654895407529L;
    /**
     * Built once at class load with nothing set, so both getters on it return null, and every
     * empty() call returns this same object.
     */
    private final static ActivityLevelReportV1Dto EMPTY = ActivityLevelReportV1Dto.builder().build();
    private final ActivityLevelV1Dto last;
    private final ActivityLevelV1Dto current;

    private ActivityLevelReportV1Dto(Builder builder) {
        this.last = builder.last;
        this.current = builder.current;
    }

    public ActivityLevelV1Dto getLast() {
        return last;
    }

    public ActivityLevelV1Dto getCurrent() {
        return current;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(last, current);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final ActivityLevelReportV1Dto other = (ActivityLevelReportV1Dto) obj;
        // Objects.equal treats two nulls as equal, so two empty reports are equal and hash alike.
        if (!Objects.equal(this.last, other.last) ||
                !Objects.equal(this.current, other.current)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("last", last)
                .add("current", current)
                .toString();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static ActivityLevelReportV1Dto empty() {
        return EMPTY;
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<ActivityLevelReportV1Dto> {

        private ActivityLevelV1Dto last;
        private ActivityLevelV1Dto current;

        public Builder withLast(ActivityLevelV1Dto last) {
            this.last = last;
            return this;
        }

        public Builder withCurrent(ActivityLevelV1Dto current) {
            this.current = current;
            return this;
        }

        @Override
        public ActivityLevelReportV1Dto build() {
            return new ActivityLevelReportV1Dto(this);
        }
    }

}
