/*
 * Represents a nutrition video resource as a data object that Jackson builds from JSON through the
 * nested Builder, or that code builds by hand. Each withX call records one value on the Builder.
 * build() passes the builder to the protected constructor, which forwards every value in order to
 * AbstractVideoResourceV1Dto, including the niw flag that the JSON key "new" sets. newBuilder()
 * turns an existing instance back into a Builder for making a modified copy. accept() lets a
 * Visitor handle this concrete type.
 */
package beltelio.rest.dto.v1.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.v1.rating.ContextRatingV1Dto;
import beltelio.rest.dto.v1.trainer.TrainerV1Dto;
import beltelio.rest.dto.v1.url.AbstractUrlV1Dto;
import beltelio.utils.FluentBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Routes JSON deserialization through Builder: Jackson calls the setter for each known key and
 * finishes with build(). Builder's ignoreUnknown setting makes extra keys harmless instead of
 * causing errors.
 */
@JsonDeserialize(builder = NutritionVideoResourceV1Dto.Builder.class)
public class NutritionVideoResourceV1Dto extends AbstractVideoResourceV1Dto {
    /**
     * Java serialization version stamp; altering it makes data serialized under the old value
     * unreadable.
     */
    private static final long serialVersionUID = -6502991575392160475L;
    /**
     * Public label for this resource kind; this class itself never reads it.
     */
    public static final String TYPE = "NutritionVideo";

    /**
     * The superclass receives these values by position, so adding, removing or reordering one must
     * follow its constructor signature exactly. Same-typed neighbours, for example the Long values
     * popularity and publishTime, would swap silently if their order were changed. Unlike the
     * intro video, this class passes niw rather than a constant false.
     */
    protected NutritionVideoResourceV1Dto(final Builder builder) {
        super(builder.id,
                builder.urls,
                builder.description,
                builder.shortDescription,
                builder.title,
                builder.imageUrl,
                builder.categories,
                builder.trainer,
                builder.durationSeconds,
                builder.favoriteCount,
                builder.allowedClients,
                builder.favorite,
                builder.rating,
                builder.niw,
                builder.createTime,
                builder.updateTime,
                builder.published,
                builder.free,
                builder.popularity,
                builder.publishTime,
                builder.programIds);
    }
    /**
     * Makes a Builder from this instance; changes made on it affect only what the next build()
     * returns. Any list or set is still the same object in both.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }
    /**
     * Fresh builder: urls starts as an empty list, favorite and niw start as false, and every
     * other field starts as null.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<NutritionVideoResourceV1Dto> {
        /**
         * Each field matches one superclass constructor argument; an unset field reaches the DTO
         * as null, apart from the three defaulted ones below.
         */
        private Long id;
        /**
         * Starts empty so a DTO built without URLs has a list rather than null; withUrls(null)
         * overrides this. The wildcard type means elements cannot be added through this field.
         */
        private List<? extends AbstractUrlV1Dto> urls = new ArrayList<>();
        private String description;
        private String shortDescription;
        private String title;
        private String imageUrl;
        private List<CategoryV1Dto> categories;
        private TrainerV1Dto trainer;
        private Integer durationSeconds;
        private Long favoriteCount;
        private Set<String> allowedClients;
        /**
         * False unless JSON or code sets it; an explicit null from withFavorite replaces the
         * default.
         */
        private Boolean favorite = false;
        private ContextRatingV1Dto rating;
        /**
         * Stays false when the JSON has no "new" key; withNew(null) makes it null.
         */
        private Boolean niw = false;
        private Long createTime;
        private Long updateTime;
        private Boolean published;
        private Boolean free;
        private Long popularity;
        private Long publishTime;
        private Set<Long> programIds;

        /**
         * Constructor
         */
        public Builder() {
        }

        /**
         * Constructor
         *
         * @param dto for copy
         */
        public Builder(final NutritionVideoResourceV1Dto dto) {
            // Plain field-by-field assignment: urls, categories, allowedClients and programIds end
            // up shared with the source dto rather than duplicated.
            this.id = dto.id;
            this.urls = dto.urls;
            this.description = dto.description;
            this.shortDescription = dto.shortDescription;
            this.title = dto.title;
            this.imageUrl = dto.imageUrl;
            this.categories = dto.categories;
            this.trainer = dto.trainer;
            this.durationSeconds = dto.durationSeconds;
            this.favoriteCount = dto.favoriteCount;
            this.allowedClients = dto.allowedClients;
            this.favorite = dto.favorite;
            this.rating = dto.rating;
            // Carries the source's flag over, so a copy made through newBuilder() keeps it unless
            // withNew is called.
            this.niw = dto.niw;
            this.createTime = dto.createTime;
            this.updateTime = dto.updateTime;
            this.published = dto.published;
            this.free = dto.free;
            this.popularity = dto.popularity;
            this.publishTime = dto.publishTime;
            this.programIds = dto.programIds;
        }

        public Builder withProgramIds(Set<Long> programIds) {
            this.programIds = programIds;
            return this;
        }

        public Builder withPublishTime(Long publishTime) {
            this.publishTime = publishTime;
            return this;
        }

        public Builder withPopularity(Long popularity) {
            this.popularity = popularity;
            return this;
        }

        public Builder withFree(Boolean free) {
            this.free = free;
            return this;
        }

        public Builder withPublished(Boolean published) {
            this.published = published;
            return this;
        }

        public Builder withCreateTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder withUpdateTime(Long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        /**
         * With short description
         *
         * @param shortDescription for assignment
         * @return Builder
         */
        public Builder withShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
            return this;
        }

        /**
         * With rating
         *
         * @param rating for assignment
         * @return Builder
         */
        public Builder withRating(ContextRatingV1Dto rating) {
            this.rating = rating;
            return this;
        }

        /**
         * With favoritr
         *
         * @param favorite for assignment
         * @return Builder
         */
        public Builder withFavorite(Boolean favorite) {
            this.favorite = favorite;
            return this;
        }

        /**
         * With Allowed clients
         *
         * @param allowedClients for assignment
         * @return Builder
         */
        public Builder withAllowedClients(Set<String> allowedClients) {
            this.allowedClients = allowedClients;
            return this;
        }

        /**
         * With favorite count
         *
         * @param favoriteCount for adding to a Builder
         * @return Builder
         */
        public Builder withFavoriteCount(Long favoriteCount) {
            this.favoriteCount = favoriteCount;
            return this;
        }

        /**
         * With trainer
         *
         * @param trainer for adding to a Builder
         * @return Builder
         */
        public Builder withTrainer(TrainerV1Dto trainer) {
            this.trainer = trainer;
            return this;
        }

        /**
         * With duration seconds
         *
         * @param durationSeconds for adding to a builder
         * @return Builder
         */
        public Builder withDurationSeconds(Integer durationSeconds) {
            // Stored as given; this builder does no null, range or sign check on the duration.
            this.durationSeconds = durationSeconds;
            return this;
        }

        /**
         * With categories
         *
         * @param categories for adding to a builder
         * @return Builder
         */
        public Builder withCategories(List<CategoryV1Dto> categories) {
            this.categories = categories;
            return this;
        }

        /**
         * With image url
         *
         * @param imageUrl for adding a to builder
         * @return Builder
         */
        public Builder withImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * With description
         *
         * @param description for adding to a builder
         * @return Builder
         */
        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * With title
         *
         * @param title for adding to a builder
         * @return Builder
         */
        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * With URLs
         *
         * @param urls for adding to a builder
         * @return Builder
         */
        public Builder withUrls(List<AbstractUrlV1Dto> urls) {
            // Swaps in the caller's list as it is, replacing any URLs held before; the narrower
            // parameter type is accepted by the wildcard field.
            this.urls = urls;
            return this;
        }

        /**
         * With id
         *
         * @param id for adding to a builder
         * @return Builder
         */
        public Builder withId(Long id) {
            this.id = id;
            return this;
        }

        /**
         * With new
         *
         * @param niw for adding to a builder
         * @return Builder
         */
        @JsonProperty("new")
        public Builder withNew(Boolean niw) {
            // @JsonProperty pins the JSON key to "new": a body with "new": true sets niw to true.
            this.niw = niw;
            return this;
        }

        /**
         * Build method produces NutritionVideoResourceV1Dto object.
         *
         * @return Object NutritionVideoResourceV1Dto
         */
        @Override
        public NutritionVideoResourceV1Dto build() {
            // Builds a fresh DTO from the current builder state; calling it twice gives two
            // objects that share the builder's collections.
            return new NutritionVideoResourceV1Dto(this);
        }
    }

    /**
     * Double dispatch: the visitor receives this object typed as NutritionVideoResourceV1Dto, and
     * its result is returned unchanged.
     */
    @Override
    public <T> T accept(final Visitor<T> visitor) {
        return visitor.visit(this);
    }
}
