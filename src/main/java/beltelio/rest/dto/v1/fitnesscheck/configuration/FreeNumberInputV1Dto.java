/*
 * Input definition carrying nothing but a title: the builder collects it and the constructor hands
 * it to AbstractInputV1Dto, and Jackson builds instances from JSON through the same builder.
 */
package beltelio.rest.dto.v1.fitnesscheck.configuration;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.utils.FluentBuilder;

@JsonDeserialize(builder = FreeNumberInputV1Dto.Builder.class)
public class FreeNumberInputV1Dto extends AbstractInputV1Dto {

    private static final long serialVersionUID = -4327407279840646443L;

    /**
     * The constructor is public, so callers may pass a builder directly instead of calling
     * build().
     */
    public FreeNumberInputV1Dto(Builder builder) {
        super(builder.title);
    }

    public static Builder builder() {
        return new Builder();
    }

    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<FreeNumberInputV1Dto> {

        private String title;

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public FreeNumberInputV1Dto build() {
            return new FreeNumberInputV1Dto(this);
        }
    }
}
