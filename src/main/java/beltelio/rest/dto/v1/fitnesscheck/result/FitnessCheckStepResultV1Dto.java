/*
 * Holds the result of one fitness check step, pairing a step id with an integer result; instances
 * fill the stepResults list of the program-level result dto. Jackson deserializes it through the
 * nested Builder, and equals, hashCode and toString all cover both fields.
 */
package beltelio.rest.dto.v1.fitnesscheck.result;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = FitnessCheckStepResultV1Dto.Builder.class)
public class FitnessCheckStepResultV1Dto implements Dto {

	private final Long fitnessCheckStepId;
	private final Integer result;

	public static Builder builder() {
		return new Builder();
	}

	public FitnessCheckStepResultV1Dto(Builder builder) {
		this.fitnessCheckStepId = builder.fitnessCheckStepId;
		this.result = builder.result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		FitnessCheckStepResultV1Dto that = (FitnessCheckStepResultV1Dto) o;
		// Both fields take part, as in hashCode, so equal step results hash alike in sets and
		// maps.
		return Objects.equal(fitnessCheckStepId, that.fitnessCheckStepId) &&
			Objects.equal(result, that.result);
	}

	public Long getFitnessCheckStepId() {
		return fitnessCheckStepId;
	}

	public Integer getResult() {
		return result;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(fitnessCheckStepId, result);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
			.add("fitnessCheckStepId", fitnessCheckStepId)
			.add("result", result)
			.toString();
	}


	@JsonPOJOBuilder
	public static class Builder implements FluentBuilder<FitnessCheckStepResultV1Dto> {
		private Long fitnessCheckStepId;
		private Integer result;

		public Builder withFitnessCheckStepId(Long val) {
			fitnessCheckStepId = val;
			return this;
		}

		/**
		 * Stores the value unchecked; null, zero and negative integers all pass straight to build.
		 */
		public Builder withResult(Integer val) {
			result = val;
			return this;
		}

		/**
		 * Each call makes a new dto from the builder's current fields, so one builder can be
		 * reused.
		 */
		@Override
		public FitnessCheckStepResultV1Dto build() {
			return new FitnessCheckStepResultV1Dto(this);
		}
	}
}
