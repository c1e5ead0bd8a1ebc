/*
 * Immutable holder of an id, a name, two start/end pairs of Long values for history and feedback,
 * and a resource id and a challenge id. Values are set on the nested Builder, which Jackson also
 * uses for deserialization; build() then passes the builder to a constructor that unpacks it into
 * the eight-argument constructor. That constructor hands every value to the
 * AbstractResourceChallengeV1Dto constructor and also stores its own copy, which the getters,
 * equals, hashCode and toString read.
 */
package beltelio.rest.dto.v1.resourcechallenge;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * Jackson builds instances through Builder, and with Id.NONE it neither writes nor expects a type
 * id property for this class.
 */
@JsonDeserialize(builder = FitnessVideoResourceChallengeV1Dto.Builder.class)
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class FitnessVideoResourceChallengeV1Dto extends AbstractResourceChallengeV1Dto implements Dto {

	/**
	 * These fields repeat what is passed to super; the getters here read these copies, not the
	 * superclass state.
	 */
	private final Long id;
	private final String name;
	private final Long historyStart;
	private final Long historyEnd;
	private final Long feedbackStart;
	private final Long feedbackEnd;
	private final Long resourceId;
	private final Long challengeId;

	public FitnessVideoResourceChallengeV1Dto(Builder builder) {
		// Arguments are positional and six of them are Long, so the order here must match the
		// eight-argument constructor exactly; swapping historyStart and historyEnd would still
		// compile and silently exchange the two values.
		this(
			builder.id,
			builder.name,
			builder.historyStart,
			builder.historyEnd,
			builder.feedbackStart,
			builder.feedbackEnd,
			builder.resourceId,
			builder.challengeId
		);
	}

	public static Builder builder() {
		return new Builder();
	}

	@JsonPOJOBuilder
	public static class Builder implements FluentBuilder<FitnessVideoResourceChallengeV1Dto> {

		private Long id;
		private String name;
		private Long historyStart;
		private Long historyEnd;
		private Long feedbackStart;
		private Long feedbackEnd;
		private Long resourceId;
		private Long challengeId;

		public Builder withChallengeId(Long challengeId) {
			this.challengeId = challengeId;
			return this;
		}

		public Builder withFeedbackEnd(Long feedbackEnd) {
			this.feedbackEnd = feedbackEnd;
			return this;
		}

		public Builder withFeedbackStart(Long feedbackStart) {
			this.feedbackStart = feedbackStart;
			return this;
		}

		public Builder withHistoryEnd(Long historyEnd) {
			this.historyEnd = historyEnd;
			return this;
		}

		public Builder withHistoryStart(Long historyStart) {
			this.historyStart = historyStart;
			return this;
		}

		public Builder withId(Long id) {
			this.id = id;
			return this;
		}

		public Builder withName(String name) {
			this.name = name;
			return this;
		}

		public Builder withResourceId(Long resourceId) {
			this.resourceId = resourceId;
			return this;
		}

		@Override
		public FitnessVideoResourceChallengeV1Dto build() {
			return new FitnessVideoResourceChallengeV1Dto(this);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		FitnessVideoResourceChallengeV1Dto that = (FitnessVideoResourceChallengeV1Dto) o;
		return Objects.equal(id, that.id) &&
			Objects.equal(historyStart, that.historyStart) &&
			Objects.equal(historyEnd, that.historyEnd) &&
			Objects.equal(feedbackStart, that.feedbackStart) &&
			Objects.equal(feedbackEnd, that.feedbackEnd) &&
			Objects.equal(resourceId, that.resourceId) &&
			Objects.equal(challengeId, that.challengeId) &&
			Objects.equal(name, that.name);
	}

	public Long getChallengeId() {
		return challengeId;
	}

	public Long getFeedbackEnd() {
		return feedbackEnd;
	}

	public Long getFeedbackStart() {
		return feedbackStart;
	}

	public Long getHistoryEnd() {
		return historyEnd;
	}

	public Long getHistoryStart() {
		return historyStart;
	}

	public Long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Long getResourceId() {
		return resourceId;
	}

	@Override
	public int hashCode() {
		// Lists the same eight fields as equals, in another order, which keeps equal objects
		// hashing alike.
		return Objects.hashCode(id, name, historyEnd, historyStart, feedbackEnd, feedbackStart, resourceId, challengeId);
	}

	@Override
	public String toString() {
		return MoreObjects.toStringHelper(this)
			.add("id", id)
			.add("name", name)
			.add("historyStart", historyStart)
			.add("historyEnd", historyEnd)
			.add("feedbackStart", feedbackStart)
			.add("feedbackEnd", feedbackEnd)
			.add("resourceId", resourceId)
			.add("challengeId", challengeId)
			.toString();
	}

	public FitnessVideoResourceChallengeV1Dto(Long id, String name, Long historyStart, Long historyEnd, Long feedbackStart, Long feedbackEnd, Long resourceId, Long challengeId) {
		// Java requires the super call first, so the superclass receives the values before this
		// class's fields are assigned.
		super(id, name, historyStart, historyEnd, feedbackStart, feedbackEnd, resourceId, challengeId);
		this.id = id;
		this.name = name;
		this.historyStart = historyStart;
		this.historyEnd = historyEnd;
		this.feedbackStart = feedbackStart;
		this.feedbackEnd = feedbackEnd;
		this.resourceId = resourceId;
		this.challengeId = challengeId;
	}
}
