/*
 * Carries the username behind a reset-password token. Jackson deserializes it through the nested
 * Builder's withUsername and build. Its only own field is username. accept hands the token to a
 * visitor, and equals, hashCode and toString read username alone.
 */
package beltelio.rest.dto.v1.token;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.utils.FluentBuilder;

@JsonDeserialize(builder = ResetPasswordTokenV1Dto.Builder.class)
public class ResetPasswordTokenV1Dto extends AbstractTokenV1Dto {

    private final String username;

    private ResetPasswordTokenV1Dto(final Builder builder) {
        this.username = builder.username;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getUsername() {
        return username;
    }

    @Override
    public <T> T accept(final Visitor<T> visitor) {
        return visitor.visit(this);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ResetPasswordTokenV1Dto that = (ResetPasswordTokenV1Dto) o;
        return Objects.equal(username, that.username);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(username);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("username", username)
                .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<ResetPasswordTokenV1Dto> {

        private String username;

        public Builder withUsername(final String username) {
            this.username = username;
            return this;
        }

        @Override
        public ResetPasswordTokenV1Dto build() {
            return new ResetPasswordTokenV1Dto(this);
        }
    }
}
