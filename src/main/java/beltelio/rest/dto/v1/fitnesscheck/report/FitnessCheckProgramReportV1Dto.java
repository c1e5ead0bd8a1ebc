/*
 * Records a scored result for one fitness-check program in final fields: the program's id, a date,
 * a numeric score, a FitnessCheckScore level and per-step reports. Instances come only from the
 * nested Builder, whose build() passes itself to the constructor, which copies every value through
 * static accessors. Jackson uses that same builder because of @JsonDeserialize. equals, hashCode
 * and toString all cover the same six fields.
 */
package beltelio.rest.dto.v1.fitnesscheck.report;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.common.FitnessCheckScore;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.List;

@JsonDeserialize(builder = FitnessCheckProgramReportV1Dto.Builder.class)
public class FitnessCheckProgramReportV1Dto implements Dto {

	private static final long serialVersionUID = 7604987893612574948L;

	private final Long id;

	/**
	 * Boxed Long with no unit or time zone fixed by this class; it is null unless withDate was
	 * called.
	 */
	private final Long date;

	/**
	 * Points to the program by id instead of embedding it, so a program that embeds its latest
	 * report does not loop back into itself in equals, hashCode or toString.
	 */
	private final Long fitnessCheckProgramId;

	/**
	 * No range is enforced, and nothing here derives qualitativeScore from this value or checks
	 * that the two agree.
	 */
	private final Float score;

	/**
	 * Kept as the exact list handed to withSteps, not a copy.
	 */
	private final List<FitnessCheckStepReportV1Dto> steps;

	private final FitnessCheckScore qualitativeScore;

	public FitnessCheckProgramReportV1Dto(final Builder builder) {
		super();
		this.id = Builder.getId4(builder);
		this.date = Builder.getDate2(builder);
		this.fitnessCheckProgramId = Builder.getFitnessCheckProgramId2(builder);
		this.score = Builder.getScore2(builder);
		this.steps = Builder.getSteps3(builder);
		this.qualitativeScore = Builder.getQualitativeScore2(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * After the getClass test, all six fields must match, including every step report in the list.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}
		final FitnessCheckProgramReportV1Dto that = (FitnessCheckProgramReportV1Dto) obj;
		return Objects.equal(this.score, that.score)
				&& Objects.equal(this.fitnessCheckProgramId, that.fitnessCheckProgramId)
				&& Objects.equal(this.id, that.id)
				&& Objects.equal(this.date, that.date)
				&& Objects.equal(this.steps, that.steps)
				&& Objects.equal(this.qualitativeScore, that.qualitativeScore);
	}

	public Long getDate() {
		return this.date;
	}

	public Long getFitnessCheckProgramId() {
		return this.fitnessCheckProgramId;
	}

	public Long getId() {
		return this.id;
	}

	public FitnessCheckScore getQualitativeScore() {
		return this.qualitativeScore;
	}

	public Float getScore() {
		return this.score;
	}

	public List<FitnessCheckStepReportV1Dto> getSteps() {
		return this.steps;
	}

	/**
	 * Hashes the same six fields that equals compares.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(this.score, this.steps, this.id, this.fitnessCheckProgramId, this.date,
				this.qualitativeScore);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
				.add("id", this.id)
				.add("fitnessCheckProgramId", this.fitnessCheckProgramId)
				.add("score", this.score)
				.add("steps", this.steps)
				.add("date", this.date)
				.add("qualitativeScore", this.qualitativeScore)
				.toString();
	}

	@JsonPOJOBuilder
	public static class Builder implements FluentBuilder<FitnessCheckProgramReportV1Dto> {

		private Long date;

		private Long fitnessCheckProgramId;

		private Long id;

		private FitnessCheckScore qualitativeScore;

		private Float score;

		private List<FitnessCheckStepReportV1Dto> steps;

		public Builder withDate(final Long value) {
			this.date = value;
			return this;
		}

		public Builder withFitnessCheckProgramId(final Long value) {
			this.fitnessCheckProgramId = value;
			return this;
		}

		public Builder withId(final Long value) {
			this.id = value;
			return this;
		}

		public Builder withQualitativeScore(final FitnessCheckScore value) {
			this.qualitativeScore = value;
			return this;
		}

		public Builder withScore(final Float value) {
			this.score = value;
			return this;
		}

		public Builder withSteps(final List<FitnessCheckStepReportV1Dto> value) {
			this.steps = value;
			return this;
		}

		/**
		 * Returns a fresh report on each call; reports built from one builder share its steps
		 * list.
		 */
		@Override
		public FitnessCheckProgramReportV1Dto build() {
			return new FitnessCheckProgramReportV1Dto(this);
		}

		/**
		 * Static accessors the outer constructor uses to read the builder's private fields.
		 */
		public static Long getDate2(final Builder builder) {
			return builder.date;
		}

		public static Long getFitnessCheckProgramId2(final Builder builder) {
			return builder.fitnessCheckProgramId;
		}

		public static Long getId4(final Builder builder) {
			return builder.id;
		}

		public static FitnessCheckScore getQualitativeScore2(final Builder builder) {
			return builder.qualitativeScore;
		}

		public static Float getScore2(final Builder builder) {
			return builder.score;
		}

		/**
		 * Returns a raw List, which the constructor assigns to the typed steps field as an
		 * unchecked conversion.
		 */
		public static List getSteps3(final Builder builder) {
			return builder.steps;
		}
	}
}
