/*
 * Holds one body measurement reading as three nullable Longs (id, recordedTime, value) and lets
 * Jackson pick the concrete subclass from an "@type" property in the JSON. The five registered
 * subclasses add no fields of their own. Their class and its type name are the only things that
 * separate, say, a hip reading from a weight reading.
 */
package beltelio.rest.dto.v1.vital;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import beltelio.rest.dto.Dto;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@type")
@JsonSubTypes({
    @JsonSubTypes.Type(value = WaistVitalV1Dto.class, name = "WaistVital"),
    @JsonSubTypes.Type(value = ThighVitalV1Dto.class, name = "ThighVital"),
    @JsonSubTypes.Type(value = WeightVitalV1Dto.class, name = "WeightVital"),
    @JsonSubTypes.Type(value = HipVitalV1Dto.class, name = "HipVital"),
    @JsonSubTypes.Type(value = HeightVitalV1Dto.class, name = "HeightVital")
})
public abstract class AbstractVitalV1Dto implements Dto {
    protected final Long id;
    protected final Long recordedTime;
    protected final Long value;

    // Leaves all three fields null. Each subclass calls it from its own no-argument constructor.
    public AbstractVitalV1Dto() {
        this.id = null;
        this.recordedTime = null;
        this.value = null;
    }

    public AbstractVitalV1Dto(Long id, Long recordedTime, Long value) {
        this.id = id;
        this.recordedTime = recordedTime;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public Long getRecordedTime() {
        return recordedTime;
    }

    public Long getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, recordedTime, value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {

            return true;
        }
        // Comparing classes rather than using instanceof means a HipVitalV1Dto and a
        // WaistVitalV1Dto with the same id, recordedTime and value are unequal, even though their
        // hash codes match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final AbstractVitalV1Dto other = (AbstractVitalV1Dto) obj;
        return Objects.equal(this.id, other.id)
                && Objects.equal(this.recordedTime, other.recordedTime)
                && Objects.equal(this.value, other.value);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("recordedTime", recordedTime)
                .add("value", value)
                .toString();
    }
}
