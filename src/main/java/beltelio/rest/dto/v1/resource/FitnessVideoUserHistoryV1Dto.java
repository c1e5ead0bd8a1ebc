/*
 * Immutable per-user summary holding a workout count, a calorie figure and a Long-to-Long map,
 * assembled through the nested Builder, which Jackson also uses to deserialize it via the
 * with-prefixed setters and build(). The constructor copies the builder's fields once, but the map
 * it keeps is the builder's own instance, so the builder and the DTO share one map. equals,
 * hashCode and toString all cover the same three fields.
 */
package beltelio.rest.dto.v1.resource;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.HashMap;
import java.util.Map;

@JsonDeserialize(builder = FitnessVideoUserHistoryV1Dto.Builder.class)
public class FitnessVideoUserHistoryV1Dto implements Dto {

	private final Long workoutDoneCount;
	private final Long caloriesBurnt;
	/**
	 * Never null: the builder always supplies a map, which is empty when withUserChallengeAverages
	 * was never called.
	 */
	private final Map<Long, Long> userChallengeAverages;

	public FitnessVideoUserHistoryV1Dto(Builder builder) {
		workoutDoneCount = builder.workoutDoneCount;
		caloriesBurnt = builder.caloriesBurnt;
		userChallengeAverages = builder.userChallengeAverages;
	}

	public static Builder builder() {
		return new Builder();
	}

	@JsonPOJOBuilder
	public static class Builder implements FluentBuilder<FitnessVideoUserHistoryV1Dto> {

		private Long workoutDoneCount;
		private Long caloriesBurnt;
		/**
		 * Final and created up front so that withUserChallengeAverages merges into it; calls with
		 * {1=5} and then {1=7, 2=3} leave {1=7, 2=3}, the later value winning per key. A null
		 * argument fails inside putAll with a NullPointerException.
		 */
		private final Map<Long, Long> userChallengeAverages = new HashMap<>();

		public Builder withCaloriesBurnt(Long caloriesBurnt) {
			this.caloriesBurnt = caloriesBurnt;
			return this;
		}

		public Builder withUserChallengeAverages(Map<Long, Long> userChallengeAverages) {
			this.userChallengeAverages.putAll(userChallengeAverages);
			return this;
		}

		public Builder withWorkoutDoneCount(Long workoutDoneCount) {
			this.workoutDoneCount = workoutDoneCount;
			return this;
		}

		@Override
		public FitnessVideoUserHistoryV1Dto build() {
			return new FitnessVideoUserHistoryV1Dto(this);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Uses getClass() rather than instanceof, so an instance of a subclass never equals an
		// instance of this class.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		FitnessVideoUserHistoryV1Dto that = (FitnessVideoUserHistoryV1Dto) o;
		return Objects.equal(workoutDoneCount, that.workoutDoneCount) &&
			Objects.equal(caloriesBurnt, that.caloriesBurnt) &&
			Objects.equal(userChallengeAverages, that.userChallengeAverages);
	}

	public Long getCaloriesBurnt() {
		return caloriesBurnt;
	}

	public Map<Long, Long> getUserChallengeAverages() {
		return userChallengeAverages;
	}

	public Long getWorkoutDoneCount() {
		return workoutDoneCount;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(workoutDoneCount, caloriesBurnt, userChallengeAverages);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
			.add("workoutDoneCount", workoutDoneCount)
			.add("caloriesBurnt", caloriesBurnt)
			.add("userChallengeAverages", userChallengeAverages)
			.toString();
	}
}
