/*
 * Holds a plan configuration: a program id, ordered rest days, an end date, three sets of integer
 * ids or levels, a workout duration range in seconds and a shiftFrom value. Jackson reads it
 * through the nested Builder. newBuilder and builderFromObject turn an existing instance back into
 * a Builder holding the same nine values, so callers derive a changed copy by overriding some
 * fields and calling build. Fields are final, but the collections are shared by reference between
 * a builder and every dto built from it.
 */
package beltelio.rest.dto.v1.plan;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.List;
import java.util.Set;

@JsonDeserialize(builder = PlanConfigurationV1Dto.Builder.class)
public class PlanConfigurationV1Dto implements Dto {

	private static final long serialVersionUID = -7481688137722842979L;

	private final Long programId;
	/**
	 * restDays is a List, so order and repeated entries survive, unlike the Set fields below,
	 * where duplicates collapse.
	 */
	private final List<Integer> restDays;
	private final Long endDate;
	private final Set<Integer> goalIds;
	private final Set<Integer> categoryIds;
	private final Set<Integer> intensityLevels;
	private final Integer minWorkoutSeconds;
	private final Integer maxWorkoutSeconds;
	private final Long shiftFrom;

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Values are taken as they are, with no checks; fields the builder never set stay null.
	 */
	public PlanConfigurationV1Dto(Builder builder) {
		this.programId = builder.programId;
		this.restDays = builder.restDays;
		this.endDate = builder.endDate;
		this.goalIds = builder.goalIds;
		this.categoryIds = builder.categoryIds;
		this.intensityLevels = builder.intensityLevels;
		this.minWorkoutSeconds = builder.minWorkoutSeconds;
		this.maxWorkoutSeconds = builder.maxWorkoutSeconds;
		this.shiftFrom = builder.shiftFrom;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		PlanConfigurationV1Dto that = (PlanConfigurationV1Dto) o;
		return Objects.equal(restDays, that.restDays) &&
			Objects.equal(programId, that.programId) &&
			Objects.equal(endDate, that.endDate) &&
			Objects.equal(goalIds, that.goalIds) &&
			Objects.equal(categoryIds, that.categoryIds) &&
			Objects.equal(intensityLevels, that.intensityLevels) &&
			Objects.equal(minWorkoutSeconds, that.minWorkoutSeconds) &&
			Objects.equal(maxWorkoutSeconds, that.maxWorkoutSeconds) &&
			Objects.equal(shiftFrom, that.shiftFrom);
	}

	public Set<Integer> getCategoryIds() {
		return categoryIds;
	}

	public Long getEndDate() {
		return endDate;
	}

	public Set<Integer> getGoalIds() {
		return goalIds;
	}

	public Set<Integer> getIntensityLevels() {
		return intensityLevels;
	}

	public Integer getMaxWorkoutSeconds() {
		return maxWorkoutSeconds;
	}

	public Integer getMinWorkoutSeconds() {
		return minWorkoutSeconds;
	}

	public Long getProgramId() {
		return programId;
	}

	public List<Integer> getRestDays() {
		return restDays;
	}

	public Long getShiftFrom() {
		return shiftFrom;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(programId, restDays, goalIds, categoryIds, intensityLevels, minWorkoutSeconds, maxWorkoutSeconds, shiftFrom);
	}

	/**
	 * Shortcut for builderFromObject(this); for example, dto.newBuilder().withEndDate(e).build()
	 * gives a dto equal to dto in every field but endDate, sharing its restDays list and the three
	 * sets.
	 */
	public Builder newBuilder() {
		return builderFromObject(this);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
			.add("programId", programId)
			.add("restDays", restDays)
			.add("endDate", endDate)
			.add("goalIds", goalIds)
			.add("categoryIds", categoryIds)
			.add("intensityLevels", intensityLevels)
			.add("minWorkoutSeconds", minWorkoutSeconds)
			.add("maxWorkoutSeconds", maxWorkoutSeconds)
			.add("shiftFrom", shiftFrom)
			.toString();
	}

	/**
	 * Copies each getter into a fresh Builder with one with-call per field, so a field added to
	 * the class must be added here too or copies will lose it. A null argument throws
	 * NullPointerException at the first getter call.
	 */
	public static Builder builderFromObject(PlanConfigurationV1Dto planConfigurationDto){
		return PlanConfigurationV1Dto.builder()
			.withGoalIds(planConfigurationDto.getGoalIds())
			.withCategoryIds(planConfigurationDto.getCategoryIds())
			.withRestDays(planConfigurationDto.getRestDays())
			.withMaxWorkoutSeconds(planConfigurationDto.getMaxWorkoutSeconds())
			.withMinWorkoutSeconds(planConfigurationDto.getMinWorkoutSeconds())
			.withIntensityLevels(planConfigurationDto.getIntensityLevels())
			.withEndDate(planConfigurationDto.getEndDate())
			.withProgramId(planConfigurationDto.getProgramId())
			.withShiftFrom(planConfigurationDto.getShiftFrom());
	}

	/**
	 * Jackson calls the with-method for each matching JSON property and then build, so properties
	 * absent from the JSON leave their fields null.
	 */
	@JsonPOJOBuilder
	public static class Builder implements FluentBuilder<PlanConfigurationV1Dto> {
		private Long programId;
		private List<Integer> restDays;
		private Long endDate;
		private Set<Integer> goalIds;
		private Set<Integer> categoryIds;
		private Set<Integer> intensityLevels;
		private Integer minWorkoutSeconds;
		private Integer maxWorkoutSeconds;
		private Long shiftFrom;

		public Builder withCategoryIds(Set<Integer> val) {
			categoryIds = val;
			return this;
		}

		public Builder withEndDate(Long val) {
			endDate = val;
			return this;
		}

		public Builder withGoalIds(Set<Integer> val) {
			goalIds = val;
			return this;
		}

		public Builder withIntensityLevels(Set<Integer> val) {
			intensityLevels = val;
			return this;
		}

		public Builder withMaxWorkoutSeconds(Integer val) {
			maxWorkoutSeconds = val;
			return this;
		}

		public Builder withMinWorkoutSeconds(Integer val) {
			minWorkoutSeconds = val;
			return this;
		}

		public Builder withProgramId(Long val) {
			programId = val;
			return this;
		}

		/**
		 * Keeps the caller's list itself, so later edits to that list change every dto built from
		 * this builder.
		 */
		public Builder withRestDays(List<Integer> val) {
			restDays = val;
			return this;
		}

		public Builder withShiftFrom(Long val) {
			shiftFrom = val;
			return this;
		}

		/**
		 * Can be called repeatedly; each call yields a new dto from the builder's current values.
		 */
		@Override
		public PlanConfigurationV1Dto build() {
			return new PlanConfigurationV1Dto(this);
		}
	}
}
