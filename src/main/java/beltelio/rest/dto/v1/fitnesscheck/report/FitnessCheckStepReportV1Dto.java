/*
 * Holds one per-step entry of a program report in final fields: its own id, the id of the step it
 * refers to, a title, a score, an order and a color. It is built through the nested Builder, which
 * Jackson also uses because of @JsonDeserialize, and the constructor copies each value through a
 * static accessor. equals and toString cover all six fields, while hashCode leaves color out.
 */
package beltelio.rest.dto.v1.fitnesscheck.report;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonDeserialize(builder = FitnessCheckStepReportV1Dto.Builder.class)
public class FitnessCheckStepReportV1Dto implements Dto {

	private static final long serialVersionUID = 7604987893612574948L;

	private final Long id;

	/**
	 * Only an id is kept; no step object is embedded.
	 */
	private final Long stepId;

	private final String title;

	/**
	 * Boxed Float with no range check; it is null unless withScore was called.
	 */
	private final Float score;

	/**
	 * Taken as given; the enclosing report keeps its steps list in the order supplied and does not
	 * sort by this value.
	 */
	private final Integer order;

	private final String color;

	public FitnessCheckStepReportV1Dto(final Builder builder) {
		super();
		this.id = Builder.getId5(builder);
		this.stepId = Builder.getStepId2(builder);
		this.title = Builder.getTitle4(builder);
		this.score = Builder.getScore3(builder);
		this.order = Builder.getOrder3(builder);
		this.color = Builder.getColor3(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * After the getClass test, all six fields must match, color included.
	 */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}
		final FitnessCheckStepReportV1Dto that = (FitnessCheckStepReportV1Dto) obj;
		return Objects.equal(this.id, that.id)
				&& Objects.equal(this.stepId, that.stepId)
				&& Objects.equal(this.title, that.title)
				&& Objects.equal(this.order, that.order)
				&& Objects.equal(this.color, that.color)
				&& Objects.equal(this.score, that.score);
	}

	public String getColor() {
		return this.color;
	}

	public Long getId() {
		return this.id;
	}

	public Integer getOrder() {
		return this.order;
	}

	public Float getScore() {
		return this.score;
	}

	public Long getStepId() {
		return this.stepId;
	}

	public String getTitle() {
		return this.title;
	}

	/**
	 * Leaves out color, which equals does compare, so two entries that differ only in color are
	 * unequal yet hash alike.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(this.id, this.stepId, this.title, this.score, this.order);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
				.add("id", this.id)
				.add("stepId", this.stepId)
				.add("title", this.title)
				.add("score", this.score)
				.add("order", this.order)
				.add("color", this.color)
				.toString();
	}

	@JsonPOJOBuilder
	public static class Builder implements FluentBuilder<FitnessCheckStepReportV1Dto> {

		private String color;

		private Long id;

		private Integer order;

		private Float score;

		private Long stepId;

		private String title;

		public Builder withColor(final String value) {
			this.color = value;
			return this;
		}

		public Builder withId(final Long value) {
			this.id = value;
			return this;
		}

		public Builder withOrder(final Integer value) {
			this.order = value;
			return this;
		}

		public Builder withScore(final Float value) {
			this.score = value;
			return this;
		}

		public Builder withStepId(final Long value) {
			this.stepId = value;
			return this;
		}

		public Builder withTitle(final String value) {
			this.title = value;
			return this;
		}

		/**
		 * Returns a new entry on each call, built from the builder's current fields.
		 */
		@Override
		public FitnessCheckStepReportV1Dto build() {
			return new FitnessCheckStepReportV1Dto(this);
		}

		/**
		 * Static accessors the outer constructor uses to read the builder's private fields.
		 */
		public static String getColor3(final Builder builder) {
			return builder.color;
		}

		public static Long getId5(final Builder builder) {
			return builder.id;
		}

		public static Integer getOrder3(final Builder builder) {
			return builder.order;
		}

		public static Float getScore3(final Builder builder) {
			return builder.score;
		}

		public static Long getStepId2(final Builder builder) {
			return builder.stepId;
		}

		public static String getTitle4(final Builder builder) {
			return builder.title;
		}
	}
}
