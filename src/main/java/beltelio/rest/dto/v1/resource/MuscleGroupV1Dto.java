/*
 * Holds a muscle group's id and name as a fixed value that moves to and from JSON. Jackson builds
 * it through the nested Builder, using the with-methods and build(). Code can reach that Builder
 * through builder(). equals, hashCode and toString all cover exactly these two fields.
 */
package beltelio.rest.dto.v1.resource;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;

@JsonDeserialize(builder = MuscleGroupV1Dto.Builder.class)
public class MuscleGroupV1Dto implements Dto {

    private final Long id;
    private final String name;

    /**
     * Takes the builder's current values as they are. Unset fields stay null, and nothing is
     * checked.
     */
    private MuscleGroupV1Dto(final Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final MuscleGroupV1Dto that = (MuscleGroupV1Dto) o;
        return Objects.equal(id, that.id)
                && Objects.equal(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, name);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("name", name)
                .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<MuscleGroupV1Dto> {

        private Long id;
        private String name;

        public Builder withId(final Long id) {
            this.id = id;
            return this;
        }

        public Builder withName(final String name) {
            this.name = name;
            return this;
        }

        @Override
        public MuscleGroupV1Dto build() {
            return new MuscleGroupV1Dto(this);
        }
    }
}
