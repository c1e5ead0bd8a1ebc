/*
 * Immutable transfer object describing a phase: an id, a title, a type, the name and id of a
 * program, and a list of end-day numbers. Instances come only from the nested builder, either
 * through fluent with-calls followed by build() or from Jackson, which calls the with-methods for
 * matching JSON properties and then build(). The private constructor copies every field from the
 * builder once, and no field changes afterwards.
 */
package beltelio.rest.dto.v1.recipe;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.List;

/**
 * Jackson has to go through the builder because the class has no setters and its only constructor
 * is private.
 */
@JsonDeserialize(builder = PhaseV1Dto.Builder.class)
public class PhaseV1Dto implements Dto {

    private static final long serialVersionUID = -4856316611063289292L;
    private final Long id;
    private final String title;
    private final String programName;
    private final Long programId;
    private final String type;
    private final List<Integer> endDays;

    private PhaseV1Dto(final Builder builder) {
        this.id = builder.id;
        this.title = builder.title;
        this.programName = builder.programName;
        this.programId = builder.programId;
        this.type = builder.type;
        // The list reference is stored as given, so later changes to the caller's list show
        // through getEndDays and affect equals.
        this.endDays = builder.endDays;
    }

    public List<Integer> getEndDays() {
        return endDays;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * With default settings Jackson strips the "with" prefix, so a JSON property such as
     * "programId" is passed to withProgramId, and build() is called at the end.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<PhaseV1Dto> {

        private Long id;
        private String title;
        private String programName;
        private Long programId;
        private String type;
        private List<Integer> endDays;

        public Builder withEndDays(final List<Integer> endDays) {
            this.endDays = endDays;
            return this;
        }

        public Builder withId(final Long id) {
            this.id = id;
            return this;
        }

        public Builder withProgramId(final Long programId) {
            this.programId = programId;
            return this;
        }

        public Builder withProgramName(final String programName) {
            this.programName = programName;
            return this;
        }

        public Builder withTitle(final String title) {
            this.title = title;
            return this;
        }

        public Builder withType(final String type) {
            this.type = type;
            return this;
        }

        @Override
        public PhaseV1Dto build() {
            // Each call makes a new instance from the builder's current values, so a builder can
            // be reused; instances built from the same builder share one endDays list.
            return new PhaseV1Dto(this);
        }
    }

    public Long getId() {
        return this.id;
    }

    public Long getProgramId() {
        return this.programId;
    }

    public String getProgramName() {
        return this.programName;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requiring the exact same runtime class means an instance is never equal to one of
        // another class, even a subtype.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PhaseV1Dto dto = (PhaseV1Dto) o;
        return Objects.equal(this.id, dto.id) &&
                Objects.equal(this.title, dto.title) &&
                Objects.equal(this.programId, dto.programId) &&
                Objects.equal(this.programName, dto.programName) &&
                Objects.equal(this.type, dto.type) &&
                Objects.equal(this.endDays, dto.endDays);
    }

    @Override
    public int hashCode() {
        // endDays is left out of the hash although equals checks it, so equal objects still get
        // equal hashes, and phases that differ only in endDays share a hash.
        return Objects.hashCode(this.id, this.title, this.programName, this.programId, this.type);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", this.id)
                .add("title", this.title)
                .add("programName", this.programName)
                .add("programId", this.programId)
                .add("type", this.type)
                .add("endDays", this.endDays)
                .toString();
    }
}
