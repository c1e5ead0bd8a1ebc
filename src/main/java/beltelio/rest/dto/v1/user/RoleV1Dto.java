/*
 * Names a user role as a single-string value that Jackson builds through the nested Builder.
 * equals, hashCode and toString all depend on that name alone.
 */
package beltelio.rest.dto.v1.user;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;

@JsonDeserialize(builder = RoleV1Dto.Builder.class)
public class RoleV1Dto implements Dto {

    private final String name;

    /**
     * Takes the name as given, so an unset name stays null.
     */
    private RoleV1Dto(final Builder builder) {
        this.name = builder.name;
    }

    public static Builder builder() {
        return new Builder();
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
        final RoleV1Dto that = (RoleV1Dto) o;
        return Objects.equal(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        // Prints the name, null included. A role built without a name shows as
        // RoleV1Dto{name=null}.
        return MoreObjects.toStringHelper(this)
                .add("name", name)
                .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<RoleV1Dto> {

        private String name;

        public Builder withName(final String name) {
            this.name = name;
            return this;
        }

        @Override
        public RoleV1Dto build() {
            return new RoleV1Dto(this);
        }
    }
}
