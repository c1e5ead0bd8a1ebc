/*
 * Holds the shared fields of a resource challenge as an immutable value: an id, a name, two
 * start/end pairs, and the ids of the linked resource and challenge. Jackson writes and reads the
 * concrete subtype through the "@type" JSON property. Subclasses pass every value in through the
 * protected constructor, so all fields are fixed once built. equals, hashCode and toString all use
 * the same eight fields, so equal objects hash alike.
 */
package beltelio.rest.dto.v1.resourcechallenge;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@type")
@JsonSubTypes({
        // The only name registered here, so "FitnessVideoResourceChallenge" is the one "@type"
        // value this base accepts.
        @JsonSubTypes.Type(name = "FitnessVideoResourceChallenge", value = FitnessVideoResourceChallengeV1Dto.class)
})
public abstract class AbstractResourceChallengeV1Dto implements Dto {

    // Every field is boxed and may be null; nothing here checks them, nor that a start comes
    // before its end.
    private final Long id;
    private final String name;
    private final Long historyStart;
    private final Long historyEnd;
    private final Long feedbackStart;
    private final Long feedbackEnd;
    private final Long resourceId;
    private final Long challengeId;

    protected AbstractResourceChallengeV1Dto(Long id, String name, Long historyStart, Long historyEnd, Long feedbackStart, Long feedbackEnd, Long resourceId, Long challengeId) {
        this.id = id;
        this.name = name;
        this.historyStart = historyStart;
        this.historyEnd = historyEnd;
        this.feedbackStart = feedbackStart;
        this.feedbackEnd = feedbackEnd;
        this.resourceId = resourceId;
        this.challengeId = challengeId;
    }

    public Long getChallengeId() {
        return challengeId;
    }

    public Long getResourceId() {
        return resourceId;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getHistoryStart() {
        return historyStart;
    }

    public Long getHistoryEnd() {
        return historyEnd;
    }

    public Long getFeedbackStart() {
        return feedbackStart;
    }

    public Long getFeedbackEnd() {
        return feedbackEnd;
    }

    @Override
    public int hashCode() {
        // Lists the same eight fields as equals, in a different order; that is harmless because
        // hashing only needs equal objects to give equal results.
        return Objects.hashCode(id, name, historyEnd, historyStart, feedbackEnd, feedbackStart, resourceId, challengeId);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass() rather than using instanceof means instances of two different
        // subclasses are never equal, even with identical field values.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final AbstractResourceChallengeV1Dto other = (AbstractResourceChallengeV1Dto) obj;
        // The negated chain of mismatches is true only when all eight fields match, each compared
        // null-safely by Objects.equal; it stops at the first mismatch.
        return !(!Objects.equal(id, other.id) || !Objects.equal(historyStart, other.historyStart) || !Objects.equal(historyEnd, other.historyEnd) || !Objects.equal(feedbackStart, other.feedbackStart) || !Objects.equal(feedbackEnd, other.feedbackEnd)
                || !Objects.equal(resourceId, other.resourceId) || !Objects.equal(challengeId, other.challengeId) || !Objects.equal(name, other.name));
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

}
