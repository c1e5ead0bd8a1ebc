/*
 * Holds an immutable trainer profile that is built either in code through the nested Builder or by
 * Jackson, which the class annotation points at the same Builder when reading JSON. Values move
 * one way: the with-methods fill the mutable Builder, build() passes it to the private
 * constructor, and the constructor copies each value out through the Builder's static getters. All
 * twelve fields take part in equals, hashCode and toString. A new field therefore has to be added
 * to the Builder, the constructor and those three methods together.
 */
package beltelio.rest.dto.v1.trainer;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.common.TrainerType;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * The constructor is private, so JSON is read through Builder, and JsonPOJOBuilder's default
 * "with" prefix maps a property such as "age" onto withAge.
 */
@JsonDeserialize(builder = TrainerV1Dto.Builder.class)
public class TrainerV1Dto implements Dto {

    /**
     * Any of these fields may be null, because neither the Builder nor the constructor checks or
     * defaults any value.
     */
    private final Long id;
    private final String name;
    private final String imagePath;
    private final Boolean published;

    private final TrainerType type;
    private final String location;
    private final String website;
    private final Integer age;
    private final String profession;
    private final String skills;

    private final String motto;
    private final String tips;

    /**
     * Returns a new, empty Builder on each call.
     */
    public static Builder builder() {
        return new Builder();
    }


    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Because of the exact-class check, an object of any other class, subclass included, is
        // never equal to this one, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        final TrainerV1Dto that = (TrainerV1Dto) o;
        // Compares all twelve fields in pairs; this set of fields must stay the same as the one
        // passed to hashCode so that equal objects hash alike.
        return Objects.equal(id, that.id) &&
                Objects.equal(name, that.name) &&
                Objects.equal(imagePath, that.imagePath) &&
                Objects.equal(published, that.published) &&
                Objects.equal(type, that.type) &&
                Objects.equal(location, that.location) &&
                Objects.equal(website, that.website) &&
                Objects.equal(age, that.age) &&
                Objects.equal(profession, that.profession) &&
                Objects.equal(skills, that.skills) &&
                Objects.equal(motto, that.motto) &&
                Objects.equal(tips, that.tips);
    }

    public Integer getAge() {
        return age;
    }

    public Long getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLocation() {
        return location;
    }

    public String getMotto() {
        return motto;
    }

    public String getName() {
        return name;
    }

    public String getProfession() {
        return profession;
    }

    public Boolean getPublished() {
        return published;
    }

    public String getSkills() {
        return skills;
    }

    public String getTips() {
        return tips;
    }

    public TrainerType getType() {
        return type;
    }

    public String getWebsite() {
        return website;
    }



    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares; if one list changes without the
        // other, instances can no longer be found reliably as map keys or set elements.
        return Objects.hashCode(id, name, imagePath, published, type, location, website, age, profession, skills, motto, tips);
    }

    @Override
    public String toString() {
        // omitNullValues is not called, so Guava's helper prints every field, including unset
        // ones, e.g. TrainerV1Dto{id=7, name=null, ...}.
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("name", name)
                .add("imagePath", imagePath)
                .add("published", published)
                .add("type", type)
                .add("location", location)
                .add("website", website)
                .add("age", age)
                .add("profession", profession)
                .add("skills", skills)
                .add("motto", motto)
                .add("tips", tips)
                .toString();
    }

    /**
     * Private, so instances come only from Builder.build() or Jackson; each value is read through
     * the Builder's static getters at the moment of building.
     */
    private TrainerV1Dto(final Builder builder) {
        id = Builder.getId(builder);
        name = Builder.getName(builder);
        imagePath = Builder.getImagePath(builder);
        published = Builder.getPublished(builder);
        type = Builder.getType(builder);
        location = Builder.getLocation(builder);
        website = Builder.getWebsite(builder);
        age = Builder.getAge(builder);
        profession = Builder.getProfession(builder);
        skills = Builder.getSkills(builder);
        motto = Builder.getMotto(builder);
        tips = Builder.getTips(builder);
    }

    /**
     * A mutable accumulator. Each with-method overwrites its field and returns this for chaining,
     * so calling the same method twice keeps the last value. A field that is never set stays null
     * in the built DTO.
     */
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<TrainerV1Dto> {

        private Long id;
        private String name;
        private String imagePath;

        private TrainerType type;
        private String location;
        private String website;
        private Integer age;
        private String profession;
        private String skills;
        private String motto;
        private String tips;
        private Boolean published;

        /**
         * The static accessors hand the builder's current values to the DTO constructor without
         * copying or checking them.
         */
        public static Integer getAge(Builder builder) {
            return builder.age;
        }

        public static Long getId(Builder builder) {
            return builder.id;
        }

        public static String getImagePath(Builder builder) {
            return builder.imagePath;
        }

        public static String getLocation(Builder builder) {
            return builder.location;
        }

        public static String getMotto(Builder builder) {
            return builder.motto;
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        public static String getProfession(Builder builder) {
            return builder.profession;
        }

        public static Boolean getPublished(Builder builder) {
            return builder.published;
        }

        public static String getSkills(Builder builder) {
            return builder.skills;
        }

        public static String getTips(Builder builder) {
            return builder.tips;
        }

        public static TrainerType getType(Builder builder) {
            return builder.type;
        }

        public static String getWebsite(Builder builder) {
            return builder.website;
        }

        public Builder withAge(final Integer age) {
            this.age = age;
            return this;
        }

        public Builder withId(final Long id) {
            this.id = id;
            return this;
        }

        public Builder withImagePath(final String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public Builder withLocation(final String location) {
            this.location = location;
            return this;
        }

        public Builder withMotto(final String motto) {
            this.motto = motto;
            return this;
        }

        public Builder withName(final String name) {
            this.name = name;
            return this;
        }

        public Builder withProfession(final String profession) {
            this.profession = profession;
            return this;
        }

        public Builder withPublished(final Boolean published) {
            this.published = published;
            return this;
        }

        public Builder withSkills(final String skills) {
            this.skills = skills;
            return this;
        }

        public Builder withTips(final String tips) {
            this.tips = tips;
            return this;
        }

        public Builder withType(final TrainerType type) {
            this.type = type;
            return this;
        }

        public Builder withWebsite(final String website) {
            this.website = website;
            return this;
        }

        @Override
        public TrainerV1Dto build() {
            // Makes a new DTO on each call and does not reset the builder, so one builder can
            // produce several equal DTOs, and later with-calls affect only DTOs built after them.
            return new TrainerV1Dto(this);
        }
    }
}
