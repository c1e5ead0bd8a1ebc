/*
 * Holds a single numeric rating with an id, reported on a fixed scale whose bounds are constants
 * rather than data. Only rating and id pass through the Builder. The bounds min and max are the
 * same for every instance and are still exposed by getters.
 */
package beltelio.rest.dto.v1.rating;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = RatingV1Dto.Builder.class)
public class RatingV1Dto implements Dto {

    private static final long serialVersionUID = -1804378142816745114L;

    // attributes
    private final Integer min = 1;

    /**
     * Like min, this is set by a field initializer, so every instance reports a scale of 1 to 5
     * whatever was built or read. The rating itself is not checked against that range, so 7.5 is
     * stored as given.
     */
    private final Integer max = 5;
    private final Double rating;
    private final Long id;

    /**
     * Only rating and id come from the builder; either is null if never set.
     */
    public RatingV1Dto(final Builder builder) {
        rating = Builder.getRating4(builder);
        id = Builder.getId10(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RatingV1Dto)) {
            return false;
        }
        // Because min and max always match between two instances, equality in practice depends on
        // rating and id alone.
        final RatingV1Dto ratingDTO = (RatingV1Dto)o;
        return Objects.equal(min, ratingDTO.min)
                && Objects.equal(max, ratingDTO.max)
                && Objects.equal(rating, ratingDTO.rating)
                && Objects.equal(id, ratingDTO.id);
    }

    public Long getId() {
        return id;
    }

    public Integer getMax() {
        return max;
    }

    public Integer getMin() {
        return min;
    }

    public Double getRating() {
        return rating;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(min, max, rating, id);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("min", min)
                .add("max", max)
                .add("rating", rating)
                .add("id", id)
                .toString();
    }

    @JsonPOJOBuilder
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Builder implements FluentBuilder<RatingV1Dto> {

        private Long id;
        private Double rating;

        public static Long getId10(final Builder builder) {
            return builder.id;
        }

        public static Double getRating4(final Builder builder) {
            return builder.rating;
        }

        public Builder withId(final Long id) {
            this.id = id;
            return this;
        }

        public Builder withRating(final Double rating) {
            this.rating = rating;
            return this;
        }

        @Override
        public RatingV1Dto build() {
            return new RatingV1Dto(this);
        }
    }
}
