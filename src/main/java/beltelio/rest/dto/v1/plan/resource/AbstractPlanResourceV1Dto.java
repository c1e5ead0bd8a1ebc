/*
 * Serves as the polymorphic base for an entry placed in a plan, holding an id, the wrapped
 * resource content, a done flag and a priority. Jackson writes and reads an "@type" property
 * naming the concrete subclass, and subclasses set the shared state through the protected
 * constructor. The id and priority are fixed after construction, while done and content can be
 * replaced through setters.
 */
package beltelio.rest.dto.v1.plan.resource;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.google.common.base.MoreObjects;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.v1.resource.AbstractResourceV1Dto;

@JsonSubTypes({
        @JsonSubTypes.Type(name = "GenericPlanResource", value = GenericPlanResourceV1Dto.class),
        @JsonSubTypes.Type(name = "FitnessVideoPlanResource", value = FitnessVideoPlanResourceV1Dto.class)
})
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "@type", use = JsonTypeInfo.Id.NAME)
public abstract class AbstractPlanResourceV1Dto implements Dto {

    protected final Long id;
    // Left non-final, unlike id and priority, so setContent and setDone can change these after the
    // object is built.
    protected AbstractResourceV1Dto content;
    protected Boolean done;
    protected final Integer priority;

    protected AbstractPlanResourceV1Dto(Long id,
                                        AbstractResourceV1Dto content,
                                        Boolean done,
                                        Integer priority) {
        this.id = id;
        this.content = content;
        this.done = done;
        this.priority = priority;
    }

    public Long getId() {
        return id;
    }

    public AbstractResourceV1Dto getContent() {
        return content;
    }

    public Boolean getDone() {
        return done;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setDone(Boolean done) {
        this.done = done;
    }

    public void setContent(AbstractResourceV1Dto content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("content", content)
                .add("done", done)
                .add("priority", priority)
                .toString();
    }

}
