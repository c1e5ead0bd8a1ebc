/*
 * Polymorphic base for fitness-check configuration inputs. Jackson writes an "@type" property and
 * reads it back to choose the concrete subclass, while this class holds only the shared title.
 */
package beltelio.rest.dto.v1.fitnesscheck.configuration;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import beltelio.rest.dto.Dto;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@type")
@JsonSubTypes({
        // The name values are the literal "@type" strings in the JSON, e.g.
        // {"@type":"FreeNumberInput", ...} is read as a FreeNumberInputV1Dto. Renaming one breaks
        // payloads that still use the old name.
        @JsonSubTypes.Type(value = FreeNumberInputV1Dto.class, name = "FreeNumberInput"),
        @JsonSubTypes.Type(value = ImageValueInputsV1Dto.class, name = "ImageValueInputs")
})
public abstract class AbstractInputV1Dto implements Dto {

    private final String title;

    protected AbstractInputV1Dto(final String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The getClass() comparison means two different subclasses with equal titles are never
        // equal; only the title is compared here.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return Objects.equal(title, ((AbstractInputV1Dto) o).title);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(title);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("title", title)
                .toString();
    }
}
