/*
 * Carries a single workout count for a plan configuration, built through the nested Builder both
 * by code and by Jackson when reading JSON. equals, hashCode and toString rest on that one field.
 */
package beltelio.rest.dto.v1.plan;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = PlanConfigurationResultV1Dto.Builder.class)
public class PlanConfigurationResultV1Dto implements Dto {

	private static final long serialVersionUID = 9004636197425840398L;
	private final Long numberOfWorkout;

	public static Builder builder() {
		return new Builder();
	}
	public PlanConfigurationResultV1Dto(Builder builder) {
		// numberOfWorkout stays null if the builder never set it, so a caller of the getter must
		// expect null as well as zero.
		this.numberOfWorkout = builder.numberOfWorkout;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		PlanConfigurationResultV1Dto that = (PlanConfigurationResultV1Dto) o;
		return Objects.equal(numberOfWorkout, that.numberOfWorkout);
	}

	public Long getNumberOfWorkout() {
		return numberOfWorkout;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(numberOfWorkout);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
			.add("numberOfWorkout", numberOfWorkout)
			.toString();
	}


	@JsonPOJOBuilder
	public static class Builder implements FluentBuilder<PlanConfigurationResultV1Dto> {
		private Long numberOfWorkout;

		/**
		 * Returns the same builder so calls chain, as in
		 * builder().withNumberOfWorkout(3L).build().
		 */
		public Builder withNumberOfWorkout(Long val) {
			numberOfWorkout = val;
			return this;
		}

		@Override
		public PlanConfigurationResultV1Dto build() {
			return new PlanConfigurationResultV1Dto(this);
		}
	}
}
