/*
 * Holds the result of one fitness check program: a program id, a list of per-step results and an
 * ignoreOverallScore flag. Jackson builds it from JSON through the nested Builder. The
 * with-prefixed setters match the JSON property names under the JsonPOJOBuilder defaults, and code
 * uses the same Builder through builder(). The constructor copies each builder field once, so a
 * Builder can be filled in any order before build.
 */
package beltelio.rest.dto.v1.fitnesscheck.result;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.List;

/**
 * Jackson deserializes through Builder, since the class has no no-argument constructor or setters
 * for its final fields.
 */
@JsonDeserialize(builder = FitnessCheckResultV1Dto.Builder.class)
public class FitnessCheckResultV1Dto implements Dto {

	private static final long serialVersionUID = 3484690902545956032L;

	private final Long fitnessCheckProgramId;
	private final List<FitnessCheckStepResultV1Dto> stepResults;
	private final Boolean ignoreOverallScore;

	public static Builder builder() {
		return new Builder();
	}

	public FitnessCheckResultV1Dto(Builder builder) {
		this.fitnessCheckProgramId = builder.fitnessCheckProgramId;
		// The list reference is stored, not copied, so the dto and whoever holds the builder's
		// list see the same elements, and two builds from one builder share it.
		this.stepResults = builder.stepResults;
		this.ignoreOverallScore = builder.ignoreOverallScore;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Comparing getClass means an instance of a subclass never equals an instance of this
		// class, even with identical fields.
		if (o == null || getClass() != o.getClass()) return false;
		FitnessCheckResultV1Dto that = (FitnessCheckResultV1Dto) o;
		return Objects.equal(fitnessCheckProgramId, that.fitnessCheckProgramId) &&
			Objects.equal(stepResults, that.stepResults) &&
			Objects.equal(ignoreOverallScore, that.ignoreOverallScore);
	}

	public Long getFitnessCheckProgramId() {
		return fitnessCheckProgramId;
	}

	public Boolean getIgnoreOverallScore() {
		return ignoreOverallScore;
	}

	public List<FitnessCheckStepResultV1Dto> getStepResults() {
		return stepResults;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(fitnessCheckProgramId, stepResults, ignoreOverallScore);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
			.add("fitnessCheckProgramId", fitnessCheckProgramId)
			.add("stepResults", stepResults)
			.add("ignoreOverallScore", ignoreOverallScore)
			.toString();
	}


	@JsonPOJOBuilder
	public static class Builder implements FluentBuilder<FitnessCheckResultV1Dto> {
		private Long fitnessCheckProgramId;
		private List<FitnessCheckStepResultV1Dto> stepResults;
		private Boolean ignoreOverallScore;

		public Builder withFitnessCheckProgramId(Long val) {
			fitnessCheckProgramId = val;
			return this;
		}

		public Builder withIgnoreOverallScore(Boolean val) {
			ignoreOverallScore = val;
			return this;
		}

		public Builder withStepResults(List<FitnessCheckStepResultV1Dto> val) {
			stepResults = val;
			return this;
		}

		@Override
		public FitnessCheckResultV1Dto build() {
			return new FitnessCheckResultV1Dto(this);
		}
	}
}
