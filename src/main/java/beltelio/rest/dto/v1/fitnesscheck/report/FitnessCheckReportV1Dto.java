/*
 * Bundles a description, a recommendation and two program reports, target and previous, into one
 * value object with final fields. Both reports have the same type, so only the choice between
 * withTarget and withPrevious decides which role a report takes. It is built through the nested
 * Builder, which Jackson also uses because of @JsonDeserialize. It is compared, hashed and printed
 * over all four fields.
 */
package beltelio.rest.dto.v1.fitnesscheck.report;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.v1.fitnesscheck.report.recommendation.AbstractFitnessCheckRecommendationV1Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = FitnessCheckReportV1Dto.Builder.class)
public class FitnessCheckReportV1Dto implements Dto {

	private static final long serialVersionUID = 7604987893612574948L;

	private final String description;

	/**
	 * Like previous, this is null unless its with-method was called; the constructor checks
	 * nothing.
	 */
	private final FitnessCheckProgramReportV1Dto target;

	private final FitnessCheckProgramReportV1Dto previous;

	/**
	 * Compared, hashed and printed through the object itself, so this class's equals, hashCode and
	 * toString depend on how its type defines them.
	 */
	private final AbstractFitnessCheckRecommendationV1Dto recommendation;

	public FitnessCheckReportV1Dto(final Builder builder) {
		super();
		this.description = Builder.getDescription4(builder);
		this.target = Builder.getTarget2(builder);
		this.previous = Builder.getPrevious2(builder);
		this.recommendation = Builder.getRecommendation2(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * After the getClass test all four fields must match, which compares both nested reports down
	 * to their step lists.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}
		final FitnessCheckReportV1Dto that = (FitnessCheckReportV1Dto) obj;
		return Objects.equal(this.target, that.target)
				&& Objects.equal(this.previous, that.previous)
				&& Objects.equal(this.description, that.description)
				&& Objects.equal(this.recommendation, that.recommendation);
	}

	public String getDescription() {
		return this.description;
	}

	public FitnessCheckProgramReportV1Dto getPrevious() {
		return this.previous;
	}

	public AbstractFitnessCheckRecommendationV1Dto getRecommendation() {
		return this.recommendation;
	}

	public FitnessCheckProgramReportV1Dto getTarget() {
		return this.target;
	}

	/**
	 * Hashes the same four fields that equals compares.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(this.target, this.previous, this.recommendation, this.description);
	}

	/**
	 * Prints both nested reports in full, step lists included, so the output grows with the steps
	 * in each.
	 */
	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
				.add("target", this.target)
				.add("previous", this.previous)
				.add("recommendation", this.recommendation)
				.add("description", this.description)
				.toString();
	}

	@JsonPOJOBuilder
	public static class Builder implements FluentBuilder<FitnessCheckReportV1Dto> {

		private String description;

		private FitnessCheckProgramReportV1Dto previous;

		private AbstractFitnessCheckRecommendationV1Dto recommendation;

		private FitnessCheckProgramReportV1Dto target;

		public Builder withDescription(final String value) {
			this.description = value;
			return this;
		}

		public Builder withPrevious(final FitnessCheckProgramReportV1Dto value) {
			this.previous = value;
			return this;
		}

		public Builder withRecommendation(final AbstractFitnessCheckRecommendationV1Dto value) {
			this.recommendation = value;
			return this;
		}

		public Builder withTarget(final FitnessCheckProgramReportV1Dto value) {
			this.target = value;
			return this;
		}

		/**
		 * Returns a new report on each call; reports built from one builder share the same nested
		 * objects.
		 */
		@Override
		public FitnessCheckReportV1Dto build() {
			return new FitnessCheckReportV1Dto(this);
		}

		/**
		 * Static accessors the outer constructor uses to read the builder's private fields.
		 */
		public static String getDescription4(final Builder builder) {
			return builder.description;
		}

		public static FitnessCheckProgramReportV1Dto getPrevious2(final Builder builder) {
			return builder.previous;
		}

		public static AbstractFitnessCheckRecommendationV1Dto getRecommendation2(final Builder builder) {
			return builder.recommendation;
		}

		public static FitnessCheckProgramReportV1Dto getTarget2(final Builder builder) {
			return builder.target;
		}

	}
}
