/*
 * Abstract base for fitness check recommendations whose JSON carries an "@type" property naming
 * the concrete subtype; for example, "@type":"ProgramFitnessCheckRecommendation" selects
 * ProgramFitnessCheckRecommendationV1Dto when reading and is written out when serialising.
 */
package beltelio.rest.dto.v1.fitnesscheck.report.recommendation;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import beltelio.rest.dto.Dto;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "@type", include = JsonTypeInfo.As.PROPERTY)
@JsonSubTypes({
                      @JsonSubTypes.Type(value = ProgramFitnessCheckRecommendationV1Dto.class, name = "ProgramFitnessCheckRecommendation"),
                      @JsonSubTypes.Type(value = TextFitnessCheckRecommendationV1Dto.class, name = "TextFitnessCheckRecommendation")
              })
public abstract class AbstractFitnessCheckRecommendationV1Dto implements Dto {
}
