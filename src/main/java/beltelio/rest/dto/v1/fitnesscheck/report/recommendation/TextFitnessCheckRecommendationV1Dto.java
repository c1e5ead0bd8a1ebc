/*
 * Text-only recommendation in a fitness-check report: a subtype of
 * AbstractFitnessCheckRecommendationV1Dto that carries one string. It is immutable once built, and
 * Jackson reads it by filling the nested Builder through withText and then calling build().
 */
package beltelio.rest.dto.v1.fitnesscheck.report.recommendation;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.utils.FluentBuilder;

@JsonDeserialize(builder = TextFitnessCheckRecommendationV1Dto.Builder.class)
public class TextFitnessCheckRecommendationV1Dto extends AbstractFitnessCheckRecommendationV1Dto {

    private final String text;

    /**
     * There is no explicit super(...) call, so the superclass's no-argument constructor runs; a
     * text never set on the builder is stored as null.
     */
    private TextFitnessCheckRecommendationV1Dto(final Builder builder) {
        this.text = builder.text;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final TextFitnessCheckRecommendationV1Dto that = (TextFitnessCheckRecommendationV1Dto) o;
        // Only text and the runtime class decide equality. super.equals is not called, so nothing
        // held by the superclass takes part, and hashCode below follows the same rule.
        return Objects.equal(text, that.text);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(text);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("text", text)
                .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<TextFitnessCheckRecommendationV1Dto> {

        private String text;

        public Builder withText(final String text) {
            this.text = text;
            return this;
        }

        @Override
        public TextFitnessCheckRecommendationV1Dto build() {
            return new TextFitnessCheckRecommendationV1Dto(this);
        }
    }
}
