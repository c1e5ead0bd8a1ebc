/*
 * Shared base for a user's scheduled resource entry. It holds ids for the entry, the resource and
 * the user, plus a scheduled date, the nested resource content and a done flag. Jackson reads and
 * writes one of four subtypes, chosen by the "@type" property. Each subtype passes all six values
 * in through the protected constructor. equals, hashCode and toString all cover the six fields,
 * including the nested content.
 */
package beltelio.rest.dto.v1.userresource;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@type")
@JsonSubTypes({
        // Four names are registered; by default, a JSON object whose "@type" is none of them
        // cannot be read as this type.
        @JsonSubTypes.Type(name = "NutritionPdfUserResource", value = NutritionPdfUserResourceV1Dto.class),
        @JsonSubTypes.Type(name = "FitnessVideoUserResource", value = FitnessVideoUserResourceV1Dto.class),
        @JsonSubTypes.Type(name = "IntroVideoUserResource", value = IntroVideoUserResourceV1Dto.class),
        @JsonSubTypes.Type(name = "NutritionVideoUserResource", value = NutritionVideoUserResourceV1Dto.class)
})
public abstract class AbstractUserResourceV1Dto implements Dto {

    protected final Long id;
    protected final Long resourceId;
    protected final Long userId;
    protected final Long scheduledDate;
    // The nested resource DTO takes part in equals and hashCode, so two entries compare equal only
    // if their contents compare equal too.
    protected final AbstractResourceV1Dto content;
    // Boxed Boolean. The intro video, nutrition PDF and nutrition video builders start it at
    // false, but withDone(null) still stores null.
    protected final Boolean done;

    protected AbstractUserResourceV1Dto(Long id, Long resourceId, Long userId, Long scheduledDate,
                                        AbstractResourceV1Dto content, Boolean done) {
        this.id = id;
        this.resourceId = resourceId;
        this.userId = userId;
        this.scheduledDate = scheduledDate;
        this.content = content;
        this.done = done;
    }

    public Boolean getDone() {
        return done;
    }

    public AbstractResourceV1Dto getContent() {
        return content;
    }

    public Long getScheduledDate() {
        return scheduledDate;
    }

    public Long getId() {
        return id;
    }

    public Long getResourceId() {
        return resourceId;
    }

    public Long getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(resourceId, userId, id, scheduledDate, content, done);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("resourceId", resourceId)
                .add("userId", userId)
                .add("scheduledDate", scheduledDate)
                .add("content", content)
                .add("done", done)
                .toString();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final AbstractUserResourceV1Dto other = (AbstractUserResourceV1Dto) obj;
        // True only when all six fields match, each compared null-safely; the content comparison
        // relies on the nested DTO's own equals.
        return !(!Objects.equal(resourceId, other.resourceId) || !Objects.equal(id, other.id) || !Objects.equal(userId, other.userId)
                || !Objects.equal(scheduledDate, other.scheduledDate) || !Objects.equal(content, other.content) || !Objects.equal(done, other.done));

    }

}
