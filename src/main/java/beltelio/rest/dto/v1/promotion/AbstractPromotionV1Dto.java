/*
 * Carries a promotion's id, title, description, start, end and deal text as an immutable value
 * whose concrete JSON shape is picked by a type name. When reading JSON, Jackson uses the "@type"
 * property to choose the Trial or Discount subclass, and it writes that name back when
 * serializing. Equality, hashing and the string form all cover the same six fields.
 */
package beltelio.rest.dto.v1.promotion;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import beltelio.rest.dto.Dto;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = TrialPromotionV1Dto.class, name = "Trial"),
        @JsonSubTypes.Type(value = DiscountPromotionV1Dto.class, name = "Discount")
})
public abstract class AbstractPromotionV1Dto implements Dto {

    private static final long serialVersionUID = -7968567635944948274L;

    private final Long id;
    private final String title;
    private final String description;
    private final Long start;
    private final Long end;
    private final String deal;

    // Values are stored exactly as passed, with no null or range checks, so start and end may be
    // null or in either order.
    public AbstractPromotionV1Dto(final Long id, final String title, final String description, final Long start, final Long end, final String deal) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.start = start;
        this.end = end;
        this.deal = deal;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Comparing exact classes keeps a Trial and a Discount with identical fields from counting
        // as equal.
        if (o == null || getClass() != o.getClass()) return false;
        final AbstractPromotionV1Dto that = (AbstractPromotionV1Dto)o;
        return Objects.equal(id, that.id) &&
                Objects.equal(title, that.title) &&
                Objects.equal(description, that.description) &&
                Objects.equal(start, that.start) &&
                Objects.equal(end, that.end) &&
                Objects.equal(deal, that.deal);
    }

    public String getDeal() {
        return deal;
    }

    public String getDescription() {
        return description;
    }

    public Long getEnd() {
        return end;
    }

    public Long getId() {
        return id;
    }

    public Long getStart() {
        return start;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares.
        return Objects.hashCode(id, title, description, start, end, deal);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("title", title)
                .add("description", description)
                .add("start", start)
                .add("end", end)
                .add("deal", deal)
                .toString();
    }
}
