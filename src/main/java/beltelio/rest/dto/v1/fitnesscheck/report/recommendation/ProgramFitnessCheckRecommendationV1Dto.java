/*
 * Recommendation wrapping a single program. Because the parent declares "@type" typing, Jackson
 * writes "@type":"ProgramFitnessCheckRecommendation" alongside the program, and on reading it
 * resolves that name to this class and fills it through the nested builder. equals, hashCode and
 * toString all depend on the program alone.
 */
package beltelio.rest.dto.v1.fitnesscheck.report.recommendation;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.v1.program.ProgramV1Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = ProgramFitnessCheckRecommendationV1Dto.Builder.class)
public class ProgramFitnessCheckRecommendationV1Dto extends AbstractFitnessCheckRecommendationV1Dto {

    private static final long serialVersionUID = 6827135469090225660L;

    private final ProgramV1Dto program;

    /**
     * Copies the builder's program unchecked, so a recommendation built without a program holds
     * null.
     */
    public ProgramFitnessCheckRecommendationV1Dto(Builder builder) {
        program = builder.program;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            ProgramFitnessCheckRecommendationV1Dto that = ProgramFitnessCheckRecommendationV1Dto.class.cast(o);
            result = Objects.equal(program, that.program);
        }
        return result;
    }

    public ProgramV1Dto getProgram() {
        return program;
    }

    @Override
    public int hashCode() {
        // Derived from the program alone, consistent with equals.
        return Objects.hashCode(program);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                          .add("program", program)
                          .toString();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<ProgramFitnessCheckRecommendationV1Dto> {

        private ProgramV1Dto program;

        public Builder() {
        }

        /**
         * Jackson calls this for the JSON "program" property.
         */
        public Builder withProgram(ProgramV1Dto program) {
            this.program = program;
            return this;
        }

        @Override
        public ProgramFitnessCheckRecommendationV1Dto build() {
            return new ProgramFitnessCheckRecommendationV1Dto(this);
        }
    }
}
