/*
 * Carries the shared state of a user challenge entry: its id, the ids of a user resource and a
 * resource challenge, a total and a date. Subclasses fill the protected final fields through the
 * constructor, and Jackson picks the subclass from the "@type" property. Code that needs
 * subtype-specific handling calls accept with a Visitor instead of testing types. equals and
 * hashCode cover the same five fields and require the exact same class.
 */
package beltelio.rest.dto.v1.userchallenge;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@type")
@JsonSubTypes({
        @JsonSubTypes.Type(name = "FitnessVideoUserChallenge", value = FitnessVideoUserChallengeV1Dto.class)
})
public abstract class AbstractUserChallengeV1Dto implements Dto {

    protected final Long id;
    protected final Long userResourceId;
    protected final Long resourceChallengeId;
    // Boxed, so total and date may be null; nothing here limits their range.
    protected final Integer total;
    protected final Long date;

    protected AbstractUserChallengeV1Dto(Long id, Long userResourceId, Long resourceChallengeId,
                                         Integer total, Long date) {
        this.id = id;
        this.userResourceId = userResourceId;
        this.resourceChallengeId = resourceChallengeId;
        this.total = total;
        this.date = date;
    }

    public Long getId() {
        return id;
    }

    public Long getUserResourceId() {
        return userResourceId;
    }

    public Long getResourceChallengeId() {
        return resourceChallengeId;
    }

    public Integer getTotal() {
        return total;
    }

    public Long getDate() {
        return date;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, userResourceId, resourceChallengeId, total, date);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final AbstractUserChallengeV1Dto other = (AbstractUserChallengeV1Dto) obj;
        // Written as a negated OR of mismatches, this is true only when all five fields match,
        // each compared null-safely.
        return !(!Objects.equal(id, other.id) || !Objects.equal(userResourceId, other.userResourceId) || !Objects.equal(resourceChallengeId, other.resourceChallengeId) || !Objects.equal(date, other.date) || !Objects.equal(total, other.total));
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("userResourceId", userResourceId)
                .add("resourceChallengeId", resourceChallengeId)
                .add("total", total)
                .add("date", date)
                .toString();
    }

    // Double dispatch: the caller supplies a Visitor and gets back whatever that visitor's visit
    // method returns for the concrete subtype.
    public abstract <T> T accept(Visitor<T> visitor);

    public interface Visitor<T> {
        /**
         * The only case is FitnessVideoUserChallengeV1Dto, so any new subtype needs a new method
         * here, which every Visitor implementation must then provide.
         */
        T visit(FitnessVideoUserChallengeV1Dto fitnessVideoUserChallengeV1Dto);
    }

}
