/*
 * Immutable value holding an annotation's id, start, end, start progress, heading, subheading and
 * clock flag, created in code through builder() or by Jackson from JSON via the nested builder.
 * The builder gathers values with chained with-calls, and build() passes the builder to the
 * private constructor, which copies every field as given with no defaults or checks. equals and
 * hashCode both use all seven fields, so two instances built from the same values act as the same
 * key in maps and sets.
 */
package beltelio.rest.dto.v1.annotation;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * Jackson maps each JSON property to the builder method named "with" plus the capitalised
 * property, e.g. "startProgress" to withStartProgress, then calls build(); properties absent from
 * the JSON stay null.
 */
@JsonDeserialize(builder = AnnotationV1Dto.Builder.class)
public class AnnotationV1Dto implements Dto {

    private final Long id;
    private final Long start;
    private final Long end;
    private final Long startProgress;
    private final String heading;
    private final String subHeading;
    private final Boolean hasClock;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Nothing relates start, end and startProgress here: a start after end, or any field left
     * null, passes through unchanged.
     */
    private AnnotationV1Dto(Builder builder) {
        id = builder.id;
        start = builder.start;
        end = builder.end;
        startProgress = builder.startProgress;
        heading = builder.heading;
        subHeading = builder.subHeading;
        hasClock = builder.hasClock;
    }

    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            AnnotationV1Dto that = AnnotationV1Dto.class.cast(o);
            // Fields compare in declaration order and && stops at the first mismatch; every field
            // takes part, including hasClock, which may be null.
            result = Objects.equal(id, that.id)
                    && Objects.equal(start, that.start)
                    && Objects.equal(end, that.end)
                    && Objects.equal(startProgress, that.startProgress)
                    && Objects.equal(heading, that.heading)
                    && Objects.equal(subHeading, that.subHeading)
                    && Objects.equal(hasClock, that.hasClock);
        }
        return result;
    }

    public Long getEnd() {
        return end;
    }

    public Boolean getHasClock() {
        return hasClock;
    }

    public String getHeading() {
        return heading;
    }

    public Long getId() {
        return id;
    }

    public Long getStart() {
        return start;
    }

    public Long getStartProgress() {
        return startProgress;
    }

    public String getSubHeading() {
        return subHeading;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal instances always get equal
        // hash codes.
        return Objects.hashCode(id, start, end, startProgress, heading, subHeading, hasClock);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("id", id)
                          .add("start", start)
                          .add("end", end)
                          .add("startProgress", startProgress)
                          .add("heading", heading)
                          .add("subHeading", subHeading)
                          .add("hasClock", hasClock)
                          .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<AnnotationV1Dto> {

        private Long id;
        private Long start;
        private Long end;
        private Long startProgress;
        private String heading;
        private String subHeading;
        /**
         * The explicit null matches the field default, so an unset clock flag reaches the DTO as
         * null rather than false.
         */
        private Boolean hasClock = null;

        public Builder() {
        }

        public Builder withEnd(Long end) {
            this.end = end;
            return this;
        }

        public Builder withHasClock(Boolean hasClock) {
            this.hasClock = hasClock;
            return this;
        }

        public Builder withHeading(String heading) {
            this.heading = heading;
            return this;
        }

        public Builder withId(Long id) {
            this.id = id;
            return this;
        }

        public Builder withStart(Long start) {
            this.start = start;
            return this;
        }

        public Builder withStartProgress(Long startProgress) {
            this.startProgress = startProgress;
            return this;
        }

        public Builder withSubHeading(String subHeading) {
            this.subHeading = subHeading;
            return this;
        }

        @Override
        public AnnotationV1Dto build() {
            return new AnnotationV1Dto(this);
        }
    }
}
