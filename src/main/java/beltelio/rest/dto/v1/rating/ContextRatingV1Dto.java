/*
 * Pairs two ratings, the caller's own and the overall one, in an immutable value built through its
 * Builder, which Jackson also uses when reading JSON. The constructor copies both references from
 * the builder via its static accessors. Equality, hashing and the string form cover exactly those
 * two.
 */
package beltelio.rest.dto.v1.rating;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = ContextRatingV1Dto.Builder.class)
public class ContextRatingV1Dto implements Dto {

    private static final long serialVersionUID = -9170690393408772689L;

    // attributes
    private final RatingV1Dto own;
    private final RatingV1Dto overall;

    /**
     * Either rating may be null when the matching with-method was never called.
     */
    public ContextRatingV1Dto(final Builder builder) {
        own = Builder.getOwn2(builder);
        overall = Builder.getOverall2(builder);
    }

    public static Builder builder() {
        return new ContextRatingV1Dto.Builder();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Because this uses instanceof rather than an exact class test, an instance of a subclass
        // can compare equal to a plain instance.
        if (!(o instanceof ContextRatingV1Dto)) return false;
        final ContextRatingV1Dto that = (ContextRatingV1Dto)o;
        return Objects.equal(own, that.own) &&
                Objects.equal(overall, that.overall);
    }

    public RatingV1Dto getOverall() {
        return overall;
    }

    public RatingV1Dto getOwn() {
        return own;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(own, overall);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("own", own)
                .add("overall", overall)
                .toString();
    }

    /**
     * Given with no arguments, this annotation names no ignored properties and leaves
     * ignoreUnknown off, so unlike RatingV1Dto's builder it does not relax how unknown JSON fields
     * are handled.
     */
    @JsonPOJOBuilder
    @JsonIgnoreProperties
    public static class Builder implements FluentBuilder<ContextRatingV1Dto> {

        private RatingV1Dto overall;
        private RatingV1Dto own;

        public static RatingV1Dto getOverall2(final Builder builder) {
            return builder.overall;
        }

        public static RatingV1Dto getOwn2(final Builder builder) {
            return builder.own;
        }

        public Builder withOverall(final RatingV1Dto overall) {
            this.overall = overall;
            return this;
        }

        public Builder withOwn(final RatingV1Dto own) {
            this.own = own;
            return this;
        }

        @Override
        public ContextRatingV1Dto build() {
            return new ContextRatingV1Dto(this);
        }
    }
}
