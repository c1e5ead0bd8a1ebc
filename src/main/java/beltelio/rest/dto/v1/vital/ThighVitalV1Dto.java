/*
 * Thigh reading. The base class's "@type" mapping routes "ThighVital" here, and the nested Builder
 * collects id, recordedTime and value before build() produces the immutable object.
 */
package beltelio.rest.dto.v1.vital;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.utils.FluentBuilder;

@JsonDeserialize(builder = ThighVitalV1Dto.Builder.class)
public class ThighVitalV1Dto extends AbstractVitalV1Dto {

    public ThighVitalV1Dto() {
        super();
    }

    /**
     * Copies the three builder values as they are, without checks. Unset ones stay null.
     */
    public ThighVitalV1Dto(Builder builder) {
        super(
            builder.id,
            builder.recordedTime,
            builder.value
             );
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Jackson uses this Builder's implicit no-argument constructor, calls the with-methods named
     * after the JSON keys, and ends with build().
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<ThighVitalV1Dto> {

        private Long id;
        private Long recordedTime;
        private Long value;

        public Builder withId(Long id) {
            this.id = id;
            return this;
        }
        public Builder withRecordedTime(Long recordedTime) {
            this.recordedTime = recordedTime;
            return this;
        }
        public Builder withValue(Long value) {
            this.value = value;
            return this;
        }

        @Override
        public ThighVitalV1Dto build() {
            return new ThighVitalV1Dto(this);
        }
    }

}
