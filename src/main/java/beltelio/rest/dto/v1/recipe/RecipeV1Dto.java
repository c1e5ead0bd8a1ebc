/*
 * Recipe data transfer object that Jackson reads and writes as JSON. Reading goes through the
 * nested Builder: its with methods receive the JSON properties, and its build passes the builder
 * to the constructor, which takes over every value. Writing uses the getters, with niw exposed
 * under the key new. All fields are final except favorite and favoriteCount, which setFavorite
 * changes together. Lists pass by reference between builder and DTO and are never copied, and
 * newBuilder starts a modified copy from an existing instance.
 */
package beltelio.rest.dto.v1.recipe;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

import beltelio.rest.dto.Dto;
import beltelio.rest.dto.common.Duration;
import beltelio.rest.dto.common.Level;
import beltelio.rest.dto.v1.rating.ContextRatingV1Dto;
import beltelio.utils.FluentBuilder;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Jackson creates instances by calling the Builder's with methods and then build, not through a
 * constructor or setters on this class.
 */
@JsonDeserialize(builder = RecipeV1Dto.Builder.class)
public class RecipeV1Dto implements Dto {

    private static final long serialVersionUID = 7394741817306934610L;

    private final Long id;
    /**
     * Not final because setFavorite replaces it and keeps favoriteCount in step with it.
     */
    private Boolean favorite;
    private final Boolean published;
    private final String title;
    private final String seoTitle;
    private final String seoMetaDescription;
    private final List<MealTypeV1Dto> mealTypes;
    private final List<FoodTypeV1Dto> foodTypes;
    private final Level level;
    private final Duration duration;
    private final Integer servings;
    private final Long ovenTimeMillis;
    private final Long cookingTimeMillis;
    private final String description;
    private final String shortDescription;
    private final String quickTips;
    private final FistV1Dto fist;
    private final NutritionFactsV1Dto nutritionFacts;
    private final List<TagV1Dto> tags;
    private final List<PhaseV1Dto> phases;
    private final List<RecipePictureV1Dto> pictures;
    private final List<IngredientV1Dto> ingredients;

    /**
     * Not final for the same reason as favorite; after construction only setFavorite changes it,
     * by exactly one per actual toggle.
     */
    private Long favoriteCount;
    private final ContextRatingV1Dto rating;
    private final String shopUrl;
    private final Long creationTime;
    private final Long updateTime;
    private final Long popularity;

    private final Long publishTime;
    private final Long durationMillis;
    private final Integer random;
    private final Boolean niw;
    private final String slug;

    /**
     * Takes every builder field by reference, so the lists here are the builder's own list
     * objects. Changes to their contents made afterwards show through both the builder and this
     * DTO.
     */
    public RecipeV1Dto(final Builder builder) {
        this.id = builder.id;
        this.favorite = builder.favorite;
        this.published = builder.published;
        this.title = builder.title;
        this.seoTitle = builder.seoTitle;
        this.seoMetaDescription = builder.seoMetaDescription;
        this.mealTypes = builder.mealTypes;
        this.foodTypes = builder.foodTypes;
        this.level = builder.level;
        this.duration = builder.duration;
        this.servings = builder.servings;
        this.ovenTimeMillis = builder.ovenTimeMillis;
        this.cookingTimeMillis = builder.cookingTimeMillis;
        this.description = builder.description;
        this.shortDescription = builder.shortDescription;
        this.quickTips = builder.quickTips;
        this.fist = builder.fist;
        this.nutritionFacts = builder.nutritionFacts;
        this.tags = builder.tags;
        this.phases = builder.phases;
        this.pictures = builder.pictures;
        this.ingredients = builder.ingredients;
        this.favoriteCount = builder.favoriteCount;
        this.rating = builder.rating;
        this.shopUrl = builder.shopUrl;
        this.creationTime = builder.creationTime;
        this.updateTime = builder.updateTime;
        this.popularity = builder.popularity;
        this.publishTime = builder.publishTime;
        this.durationMillis = builder.durationMillis;
        this.random = builder.random;
        this.niw = builder.niw;
        this.slug = builder.slug;
    }

    /**
     * Starts from a builder whose six list fields are new empty lists and whose other fields are
     * all null.
     */
    public static Builder builder() {
        return new Builder();
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns the same id as getId, so Jackson's default getter detection writes the value under
     * two property names, id and longId.
     */
    public Long getLongId() {
        return id;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public Boolean isPublished() {
        return published;
    }

    public String getTitle() {
        return title;
    }

    public String getSeoTitle() {
        return seoTitle;
    }

    public String getSeoMetaDescription() {
        return seoMetaDescription;
    }

    public List<MealTypeV1Dto> getMealTypes() {
        return mealTypes;
    }

    public List<FoodTypeV1Dto> getFoodTypes() {
        return foodTypes;
    }

    public Level getLevel() {
        return level;
    }

    public Duration getDuration() {
        return duration;
    }

    public Integer getServings() {
        return servings;
    }

    public Long getOvenTimeMillis() {
        return ovenTimeMillis;
    }

    public Long getCookingTimeMillis() {
        return cookingTimeMillis;
    }

    public String getDescription() {
        return description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getQuickTips() {
        return quickTips;
    }

    public FistV1Dto getFist() {
        return fist;
    }

    public NutritionFactsV1Dto getNutritionFacts() {
        return nutritionFacts;
    }

    public List<TagV1Dto> getTags() {
        return tags;
    }

    public List<PhaseV1Dto> getPhases() {
        return phases;
    }

    public List<RecipePictureV1Dto> getPictures() {
        return pictures;
    }

    public List<IngredientV1Dto> getIngredients() {
        return ingredients;
    }

    public Long getFavoriteCount() {
        return favoriteCount;
    }

    public ContextRatingV1Dto getRating() {
        return rating;
    }

    public Long getCreationTime() {
        return creationTime;
    }

    public Long getUpdateTime() { return updateTime; }

    public String getShopUrl() {
        return shopUrl;
    }

    public Long getPopularity() {
        return popularity;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public Long getDurationMillis() {
        return durationMillis;
    }

    public Integer getRandom() {
        return random;
    }

    /**
     * Written under the JSON key new, since new is a Java keyword and cannot name a method or
     * field; withNiw reads the same key back.
     */
    @JsonProperty("new")
    public Boolean getNiw() {
        return niw;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * Returns a builder pre-filled with this instance's current values, including any change made
     * by setFavorite. Setting some fields and calling build gives a modified copy and leaves this
     * object as it is, apart from the list contents both share.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Prints every one of the 33 fields, in an order that differs from the declaration order;
     * nested DTOs and lists appear through their own toString.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("favorite", favorite)
                .add("published", published)
                .add("title", title)
                .add("seoTitle", seoTitle)
                .add("seoMetaDescription", seoMetaDescription)
                .add("mealTypes", mealTypes)
                .add("foodTypes", foodTypes)
                .add("level", level)
                .add("duration", duration)
                .add("servings", servings)
                .add("ovenTimeMillis", ovenTimeMillis)
                .add("cookingTimeMillis", cookingTimeMillis)
                .add("description", description)
                .add("shortDescription", shortDescription)
                .add("quickTips", quickTips)
                .add("fist", fist)
                .add("tags", tags)
                .add("phases", phases)
                .add("pictures", pictures)
                .add("ingredients", ingredients)
                .add("favoriteCount", favoriteCount)
                .add("rating", rating)
                .add("creationTime", creationTime)
                .add("updateTime", updateTime)
                .add("nutritionFacts", nutritionFacts)
                .add("shopUrl", shopUrl)
                .add("popularity", popularity)
                .add("publishTime", publishTime)
                .add("durationMillis", durationMillis)
                .add("random", random)
                .add("niw", niw)
                .add("slug", slug)
                .toString();
    }

    /**
     * Covers the same 33 fields that equals compares. Because favorite and favoriteCount are among
     * the inputs, a setFavorite call that changes the value also changes the hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id,
                favorite,
                published,
                title,
                seoTitle,
                seoMetaDescription,
                mealTypes,
                foodTypes,
                level,
                duration,
                servings,
                ovenTimeMillis,
                cookingTimeMillis,
                description,
                shortDescription,
                quickTips,
                fist,
                tags,
                phases,
                pictures,
                ingredients,
                favoriteCount,
                rating,
                creationTime,
                nutritionFacts,
                shopUrl,
                updateTime,
                popularity,
                publishTime,
                durationMillis,
                random,
                niw,
                slug);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class check means a subclass instance never equals a plain RecipeV1Dto, even
        // when every field matches.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final RecipeV1Dto other = (RecipeV1Dto) obj;

        // All 33 fields must match, and the chain stops at the first pair that differs.
        return Objects.equal(this.id, other.id)
                && Objects.equal(this.favorite,     other.favorite)
                && Objects.equal(this.published,    other.published)
                && Objects.equal(this.title,        other.title)
                && Objects.equal(this.seoTitle,     other.seoTitle)
                && Objects.equal(this.seoMetaDescription,     other.seoMetaDescription)
                && Objects.equal(this.mealTypes,    other.mealTypes)
                && Objects.equal(this.foodTypes,    other.foodTypes)
                && Objects.equal(this.level,        other.level)
                && Objects.equal(this.duration,     other.duration)
                && Objects.equal(this.servings,     other.servings)
                && Objects.equal(this.ovenTimeMillis,        other.ovenTimeMillis)
                && Objects.equal(this.cookingTimeMillis,     other.cookingTimeMillis)
                && Objects.equal(this.description,     other.description)
                && Objects.equal(this.shortDescription,     other.shortDescription)
                && Objects.equal(this.quickTips,    other.quickTips)
                && Objects.equal(this.fist,    other.fist)
                && Objects.equal(this.tags,    other.tags)
                && Objects.equal(this.phases,    other.phases)
                && Objects.equal(this.pictures, other.pictures)
                && Objects.equal(this.favoriteCount,    other.favoriteCount)
                && Objects.equal(this.rating,    other.rating)
                && Objects.equal(this.creationTime,    other.creationTime)
                && Objects.equal(this.updateTime,    other.updateTime)
                && Objects.equal(this.ingredients,    other.ingredients)
                && Objects.equal(this.nutritionFacts,    other.nutritionFacts)
                && Objects.equal(this.shopUrl,    other.shopUrl)
                && Objects.equal(this.popularity,    other.popularity)
                && Objects.equal(this.publishTime,    other.publishTime)
                && Objects.equal(this.durationMillis,    other.durationMillis)
                && Objects.equal(this.random,    other.random)
                && Objects.equal(this.niw,    other.niw)
                && Objects.equal(this.slug,    other.slug);
    }

    public void setFavorite(final boolean favorite) {
        if (!this.favorite && favorite) {
            this.favoriteCount = this.favoriteCount + 1L;
        } else if (this.favorite && !favorite) {
            this.favoriteCount = this.favoriteCount - 1L;
        }
        // Assigned after the count update so that both comparisons above still see the old value.
        this.favorite = favorite;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonPOJOBuilder
    public static class Builder implements FluentBuilder<RecipeV1Dto> {
        /**
         * Set once by each constructor: RecipeV1Dto.class for a fresh builder, or the source
         * object's runtime class when copying.
         */
        protected final Class<? extends RecipeV1Dto> klass;

        private Long id;
        private Boolean favorite;
        private Boolean published;
        private String title;
        private String seoTitle;
        private String seoMetaDescription;
        /**
         * List fields start as empty lists, so a recipe built or deserialized without them gets
         * empty lists rather than null. Passing null to the matching with method still stores
         * null.
         */
        private List<MealTypeV1Dto> mealTypes = new ArrayList<>();
        private List<FoodTypeV1Dto> foodTypes = new ArrayList<>();
        private Level level;
        private Duration duration;
        private Integer servings;
        private Long ovenTimeMillis;
        private Long cookingTimeMillis;
        private String description;
        private String shortDescription;
        private String quickTips;
        private FistV1Dto fist;
        private NutritionFactsV1Dto nutritionFacts;
        private List<TagV1Dto> tags = new ArrayList<>();
        private List<PhaseV1Dto> phases = new ArrayList<>();
        private List<RecipePictureV1Dto> pictures = new ArrayList<>();
        private List<IngredientV1Dto> ingredients = new ArrayList<>();
        private Long favoriteCount;
        private ContextRatingV1Dto rating;
        private Long creationTime;
        private Long updateTime;
        private String shopUrl;
        private Long popularity;
        private Long publishTime;
        private Long durationMillis;
        private Integer random;
        private Boolean niw;
        private String slug;

        public Builder() {
            this.klass = RecipeV1Dto.class;
        }

        /**
         * The unchecked cast holds because getClass on a RecipeV1Dto always returns RecipeV1Dto or
         * one of its subclasses.
         */
        @SuppressWarnings("unchecked")
        public Builder(final RecipeV1Dto vo) {
            this.klass = (Class<? extends RecipeV1Dto>) vo.getClass();
            this.id = vo.id;
            this.favorite = vo.favorite;
            this.published = vo.published;
            this.title = vo.title;
            this.seoTitle = vo.seoTitle;
            this.seoMetaDescription = vo.seoMetaDescription;
            this.mealTypes = vo.mealTypes;
            this.foodTypes = vo.foodTypes;
            this.level = vo.level;
            this.duration = vo.duration;
            this.servings = vo.servings;
            this.ovenTimeMillis = vo.ovenTimeMillis;
            this.cookingTimeMillis = vo.cookingTimeMillis;
            this.description = vo.description;
            this.shortDescription = vo.shortDescription;
            this.quickTips = vo.quickTips;
            this.fist = vo.fist;
            this.nutritionFacts = vo.nutritionFacts;
            this.tags = vo.tags;
            this.phases = vo.phases;
            this.pictures = vo.pictures;
            this.ingredients = vo.ingredients;
            this.favoriteCount = vo.favoriteCount;
            this.rating = vo.rating;
            this.creationTime = vo.creationTime;
            this.updateTime = vo.updateTime;
            this.shopUrl = vo.shopUrl;
            this.popularity = vo.popularity;
            this.publishTime = vo.publishTime;
            this.durationMillis = vo.durationMillis;
            this.random = vo.random;
            this.niw = vo.niw;
            this.slug = vo.slug;
        }

        /**
         * Each with method stores its argument as given, without validation or copying, and
         * returns this for chaining; a later call for the same field overwrites the earlier value.
         */
        public Builder withId(Long id) {
            this.id = id;
            return this;
        }

        public Builder withFavorite(Boolean favorite) {
            this.favorite = favorite;
            return this;
        }

        public Builder withPublished(Boolean published) {
            this.published = published;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withSeoTitle(String seoTitle) {
            this.seoTitle = seoTitle;
            return this;
        }

        public Builder withSeoMetaDescription(String seoMetaDescription) {
            this.seoMetaDescription = seoMetaDescription;
            return this;
        }

        /**
         * The list is kept as passed, so the caller, this builder and every DTO it builds share
         * one list object.
         */
        public Builder withMealTypes(List<MealTypeV1Dto> mealTypes) {
            this.mealTypes = mealTypes;
            return this;
        }

        public Builder withFoodTypes(List<FoodTypeV1Dto> foodTypes) {
            this.foodTypes = foodTypes;
            return this;
        }

        public Builder withLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder withDuration(Duration duration) {
            this.duration = duration;
            return this;
        }

        public Builder withServings(Integer servings) {
            this.servings = servings;
            return this;
        }

        public Builder withOvenTimeMillis(Long ovenTimeMillis) {
            this.ovenTimeMillis = ovenTimeMillis;
            return this;
        }

        public Builder withCookingTimeMillis(Long cookingTimeMillis) {
            this.cookingTimeMillis = cookingTimeMillis;
            return this;
        }

        public Builder withDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder withShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
            return this;
        }

        public Builder withQuickTips(String quickTips) {
            this.quickTips = quickTips;
            return this;
        }

        public Builder withFist(FistV1Dto fist) {
            this.fist = fist;
            return this;
        }

        public Builder withNutritionFacts(NutritionFactsV1Dto nutritionFacts) {
            this.nutritionFacts = nutritionFacts;
            return this;
        }

        public Builder withTags(List<TagV1Dto> tags) {
            this.tags = tags;
            return this;
        }

        public Builder withPhases(List<PhaseV1Dto> phases) {
            this.phases = phases;
            return this;
        }

        public Builder withPictures(List<RecipePictureV1Dto> pictures) {
            this.pictures = pictures;
            return this;
        }

        public Builder withIngredients(List<IngredientV1Dto> ingredients) {
            this.ingredients = ingredients;
            return this;
        }

        /**
         * Sets the starting count that setFavorite later moves by one. If it stays null, a
         * setFavorite call that changes the flag on the built DTO fails on unboxing.
         */
        public Builder withFavoriteCount(Long favoriteCount) {
            this.favoriteCount = favoriteCount;
            return this;
        }

        public Builder withRating(ContextRatingV1Dto rating) {
            this.rating = rating;
            return this;
        }

        public Builder withCreationTime(Long creationTime) {
            this.creationTime = creationTime;
            return this;
        }

        public Builder withUpdateTime(Long updateTime) { this.updateTime = updateTime;
            return this;
        }

        public Builder withShopUrl(String shopUrl) {
            this.shopUrl = shopUrl;
            return this;
        }

        public Builder withPopularity(Long popularity) {
            this.popularity = popularity;
            return this;
        }

        public Builder withPublishTime(Long publishTime) {
            this.publishTime = publishTime;
            return this;
        }

        public Builder withDurationMillis(Long durationMillis) {
            this.durationMillis = durationMillis;
            return this;
        }

        public Builder withRandom(Integer random) {
            this.random = random;
            return this;
        }

        /**
         * Reads the JSON key new into niw, the same name getNiw writes, so the value survives a
         * write-then-read round trip.
         */
        @JsonProperty("new")
        public Builder withNiw(Boolean niw) {
            this.niw = niw;
            return this;
        }

        public Builder withSlug(String slug) {
            this.slug = slug;
            return this;
        }

        /**
         * Each call creates a new RecipeV1Dto from the builder's current state; DTOs built from
         * the same builder share its list objects.
         */
        @Override
        public RecipeV1Dto build() {
            return new RecipeV1Dto(this);
        }
    }
}
