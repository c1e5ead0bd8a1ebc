package beltelio.rest.dto.v1.userchallenge;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.google.a.a.a_2;
import com.google.a.a.b_2;

import beltelio.rest.dto.Dto;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@type")
@JsonSubTypes({
        @JsonSubTypes.Type(name = "FitnessVideoUserChallenge", value = FitnessVideoUserChallengeV1Dto.class)
})
public abstract class AbstractUserChallengeV1Dto implements Dto {

    protected final Long id;
    protected final Long userResourceId;
    protected final Long resourceChallengeId;
    protected final Integer total;
    protected final Long date;

    // Values are stored as given. None are checked, so any may be null.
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
        // Uses the same five fields that equals compares. Keep both lists in step when a field is
        // added.
        return b_2.a(id, userResourceId, resourceChallengeId, total, date);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class must match, so different subclasses with equal fields never compare
        // equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final AbstractUserChallengeV1Dto other = (AbstractUserChallengeV1Dto) obj;
        return !(!b_2.a(id, other.id) || !b_2.a(userResourceId, other.userResourceId) || !b_2.a(resourceChallengeId, other.resourceChallengeId) || !b_2.a(date, other.date) || !b_2.a(total, other.total));
    }

    @Override
    public String toString() {
        return a_2.a(this)
                .a("id", id)
                .a("userResourceId", userResourceId)
                .a("resourceChallengeId", resourceChallengeId)
                .a("total", total)
                .a("date", date)
                .toString();
    }

    // Each subtype calls its own visit overload. A new subtype needs a new Visitor method, which
    // every visitor must then implement.
    public abstract <T> T accept(Visitor<T> visitor);

    public interface Visitor<T> {
        T visit(FitnessVideoUserChallengeV1Dto fitnessVideoUserChallengeV1Dto);
    }

}
