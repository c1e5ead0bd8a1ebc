/*
 * Holds one nutrition action and is built only through its nested Builder, which Jackson also uses
 * to read JSON. Each JSON property goes to the matching with-method, and build() then copies the
 * builder's current values into the final fields. equals, hashCode and toString all use the same
 * seven fields.
 */
package beltelio.rest.dto.v1.nutritionprogram;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.common.NutritionActionType;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * Jackson builds this class through Builder rather than a constructor, so a JSON property binds
 * only if it matches the part after "with": "subTitle" binds through withSubTitle, and renaming
 * that method would drop the property.
 */
@JsonDeserialize(builder = NutritionActionV1Dto.Builder.class)
public class NutritionActionV1Dto implements Dto {

    private static final long serialVersionUID = 786033193338982265L;

    private final Long id;
    private final Long createTime;
    private final Long updateTime;
    private final String title;
    private final String subTitle;
    private final NutritionActionType type;
    private final Integer points;

    /**
     * Copies each builder field as given, with no checks or defaults, so any field left unset on
     * the builder is null here.
     */
    public NutritionActionV1Dto(final Builder builder) {
        this.id = builder.id;
        this.createTime = builder.createTime;
        this.updateTime = builder.updateTime;
        this.title = builder.title;
        this.subTitle = builder.subTitle;
        this.type = builder.type;
        this.points = builder.points;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getPoints() {
        return this.points;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getTitle() {
        return this.title;
    }

    public NutritionActionType getType() {
        return this.type;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares. A field added to one must be added to
        // the other, or equal objects could hash differently.
        return Objects.hashCode(this.id, this.createTime, this.updateTime, this.title, this.subTitle, this.type, this.points);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same runtime class, so a subclass instance never equals this one even
        // when all fields match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final NutritionActionV1Dto other = (NutritionActionV1Dto) obj;
        return Objects.equal(this.id, other.id) && Objects.equal(this.createTime, other.createTime) &&
                Objects.equal(this.updateTime, other.updateTime) && Objects.equal(this.title, other.title) &&
                Objects.equal(this.subTitle, other.subTitle) && Objects.equal(this.type, other.type) &&
                Objects.equal(this.points, other.points);
    }

    @Override
    public String toString() {
        // Guava's helper prints the simple class name followed by every field in braces, including
        // fields that are null.
        return MoreObjects.toStringHelper(this)
                .add("id", this.id)
                .add("createTime", this.createTime)
                .add("updateTime", this.updateTime)
                .add("title", this.title)
                .add("subTitle", this.subTitle)
                .add("type", this.type)
                .add("points", this.points)
                .toString();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Under Jackson's default settings an unrecognised JSON property fails deserialization,
     * because this builder does not declare ignoreUnknown.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<NutritionActionV1Dto> {

        private Long id;
        private Long createTime;
        private Long updateTime;
        private String title;
        private String subTitle;
        private NutritionActionType type;
        private Integer points;


        public Builder withId(final Long id) {
            this.id = id;
            return this;
        }

        public Builder withCreateTime(final Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder withUpdateTime(final Long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public Builder withTitle(final String title) {
            this.title = title;
            return this;
        }

        public Builder withSubTitle(final String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder withType(final NutritionActionType type) {
            this.type = type;
            return this;
        }

        public Builder withPoints(final Integer points) {
            this.points = points;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values. One builder can
         * produce several DTOs, and later with-calls do not change DTOs already built.
         */
        @Override
        public NutritionActionV1Dto build() {
            return new NutritionActionV1Dto(this);
        }
    }
}
