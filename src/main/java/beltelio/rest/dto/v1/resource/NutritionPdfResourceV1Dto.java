package beltelio.rest.dto.v1.resource;

import com.fasterxml.jackson.annotation.JsonIgnore;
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
 * Implementation for NutritionPdfResourceV1Dto
 */
@JsonDeserialize(builder = NutritionPdfResourceV1Dto.Builder.class)
public class NutritionPdfResourceV1Dto extends AbstractPdfResourceV1Dto {
    /**
     * Changing this value makes instances serialized with Java serialization under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 2170424279371182897L;
    public static final String TYPE = "NutritionPdf";

    /**
     * Constructor
     *
     * @param builder for assignment
     */
    protected NutritionPdfResourceV1Dto(final Builder builder) {
        // Arguments are positional and must follow the superclass constructor order; there is no
        // duration here, unlike the video types. createTime/updateTime and popularity/publishTime
        // share a type, so a swap compiles silently.
        super(builder.id,
                builder.urls,
                builder.description,
                builder.shortDescription,
                builder.title,
                builder.imageUrl,
                builder.categories,
                builder.trainer,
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
     * Returns a builder preloaded with this dto's values, holding its own copy of the urls list.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }
    /**
     * New builder
     *
     * @return Builder
     */
    public static Builder builder() {
        // Fresh builder: urls is an empty list, favorite and niw are false, everything else is
        // null.
        return new Builder();
    }

    /**
     * Builder
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<AbstractPdfResourceV1Dto> {
        private Long id;
        /**
         * Declared with a concrete element type, unlike the video builders, so addUrl can append
         * to it. It starts empty so addUrl works on a fresh builder.
         */
        private List<AbstractUrlV1Dto> urls = new ArrayList<>();
        private String description;
        private String shortDescription;
        private String title;
        private String imageUrl;
        List<CategoryV1Dto> categories;
        private TrainerV1Dto trainer;
        private Long favoriteCount;
        private Set<String> allowedClients;
        private Boolean favorite = false;
        private ContextRatingV1Dto rating;
        /**
         * Named niw because new is a reserved word in Java; withNew maps it to the JSON property
         * "new". False unless set.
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
        public Builder(final NutritionPdfResourceV1Dto dto) {
            this.id = dto.id;
            // A fresh list, so addUrl on this builder never writes into the source dto's list; a
            // null source list becomes empty. The other collections stay shared with the source
            // dto.
            this.urls = new ArrayList<>();
            if (dto.urls != null) {
                this.urls.addAll(dto.urls);
            }
            this.description = dto.description;
            this.shortDescription = dto.shortDescription;
            this.title = dto.title;
            this.imageUrl = dto.imageUrl;
            this.categories = dto.categories;
            this.trainer = dto.trainer;
            this.favoriteCount = dto.favoriteCount;
            this.allowedClients = dto.allowedClients;
            this.favorite = dto.favorite;
            this.rating = dto.rating;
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
            // Keeps the caller's list by reference. A later addUrl appends into that list, fails
            // if it is unmodifiable, and throws NullPointerException if null was passed here.
            this.urls = urls;
            return this;
        }

        /**
         * With URLs
         *
         * @param dto for adding to a builder
         * @return Builder
         */
        @JsonIgnore
        public <T extends AbstractUrlV1Dto> Builder addUrl(final T dto) {
            // Excluded from JSON binding, so deserialized URLs arrive only through withUrls. Each
            // call appends one entry; duplicates are kept.
            this.urls.add(dto);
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
            // Receives the JSON property "new"; a null value replaces the false default as is.
            this.niw = niw;
            return this;
        }
        /**
         * Build method produces NutritionPdfResourceV1Dto object.
         *
         * @return Object NutritionPdfResourceV1Dto
         */
        @Override
        public NutritionPdfResourceV1Dto build() {
            // Returns the concrete type, narrowing the AbstractPdfResourceV1Dto declared by
            // FluentBuilder through a covariant override.
            return new NutritionPdfResourceV1Dto(this);
        }
    }

    /**
     * Double dispatch: resolves to the visit overload for NutritionPdfResourceV1Dto.
     */
    @Override
    public <T> T accept(final Visitor<T> visitor) {
        return visitor.visit(this);
    }
}
