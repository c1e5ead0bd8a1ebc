/*
 * Holds one recipe's own values, three embedded objects (fist, nutritionFacts, rating) and six
 * loaded lists: tags, meal types, food types, phases, pictures and ingredients. Five of those
 * lists can be turned into link objects, each pairing this recipe's id with one element; pictures
 * have no such method. equals, hashCode and toString take in every field, lists included, so
 * filling in the lists changes how a recipe compares, hashes and prints.
 */
package beltelio.persistence.entity.recipe;

import beltelio.persistence.entity.IdEntity;
import beltelio.persistence.entity.TimedEntity;
import beltelio.rest.dto.common.Duration;
import beltelio.rest.dto.common.Level;
import java.util.ArrayList;
import java.util.List;
import com.google.common.base.MoreObjects;
import beltelio.utils.Objects;

/**
 * Recipe row (recipe table) with its embedded fist, nutrition facts and ratings. The lists are
 * not stored in the row; EnrichService loads them through the join tables.
 */
public class Recipe implements IdEntity, TimedEntity {
	private Long id;
	private Boolean favorite;
	/**
	 * published is a primitive boolean and reads false until set, whereas favorite just above it
	 * is a Boolean that may be null.
	 */
	private boolean published;
	private String title;
	private String seoTitle;
	private String seoMetaDescription;
	private Level level;
	private Duration duration;
	/**
	 * servings starts at 0 when it is never set, since an int cannot be null.
	 */
	private int servings;
	/**
	 * Unlike cookingTimeMillis and durationMillis, which are Long and may be null, ovenTimeMillis
	 * is a primitive long that starts at 0.
	 */
	private long ovenTimeMillis;
	private Long cookingTimeMillis;
	private Long durationMillis;
	private String description;
	private String shortDescription;
	private String quickTips;
	private Long favoriteCount;
	private String shopUrl;
	private Long popularity;
	private Long publishTime;
	private Long createTime;
	private Long updateTime;
	private Long localUpdateTime;
	private Fist fist;
	private NutritionFacts nutritionFacts;
	private ContextRating rating;
	/**
	 * The six lists stay null until they are set. The link methods below iterate them directly, so
	 * each list must be set, even if only to an empty list, before its method is called.
	 */
	private List<Tag> tags;
	private List<MealType> mealTypes;
	private List<FoodType> foodTypes;
	private List<Phase> phases;
	private List<Picture> pictures;
	private List<Ingredient> ingredients;

	public Long getId() {
		return id;
	}

	public void setId(final Long id) {
		this.id = id;
	}

	public Boolean getFavorite() {
		return favorite;
	}

	public void setFavorite(final Boolean favorite) {
		this.favorite = favorite;
	}

	public boolean isPublished() {
		return published;
	}

	public void setPublished(final boolean published) {
		this.published = published;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public String getSeoTitle() {
		return seoTitle;
	}

	public void setSeoTitle(final String seoTitle) {
		this.seoTitle = seoTitle;
	}

	public String getSeoMetaDescription() {
		return seoMetaDescription;
	}

	public void setSeoMetaDescription(final String seoMetaDescription) {
		this.seoMetaDescription = seoMetaDescription;
	}

	public Level getLevel() {
		return level;
	}

	public void setLevel(final Level level) {
		this.level = level;
	}

	public Duration getDuration() {
		return duration;
	}

	public void setDuration(final Duration duration) {
		this.duration = duration;
	}

	public int getServings() {
		return servings;
	}

	public void setServings(final int servings) {
		this.servings = servings;
	}

	public long getOvenTimeMillis() {
		return ovenTimeMillis;
	}

	public void setOvenTimeMillis(final long ovenTimeMillis) {
		this.ovenTimeMillis = ovenTimeMillis;
	}

	public Long getCookingTimeMillis() {
		return cookingTimeMillis;
	}

	public void setCookingTimeMillis(final Long cookingTimeMillis) {
		this.cookingTimeMillis = cookingTimeMillis;
	}

	public Long getDurationMillis() {
		return durationMillis;
	}

	public void setDurationMillis(final Long durationMillis) {
		this.durationMillis = durationMillis;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(final String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public String getQuickTips() {
		return quickTips;
	}

	public void setQuickTips(final String quickTips) {
		this.quickTips = quickTips;
	}

	public Long getFavoriteCount() {
		return favoriteCount;
	}

	public void setFavoriteCount(final Long favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public String getShopUrl() {
		return shopUrl;
	}

	public void setShopUrl(final String shopUrl) {
		this.shopUrl = shopUrl;
	}

	public Long getPopularity() {
		return popularity;
	}

	public void setPopularity(final Long popularity) {
		this.popularity = popularity;
	}

	public Long getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(final Long publishTime) {
		this.publishTime = publishTime;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(final Long createTime) {
		this.createTime = createTime;
	}

	public Long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(final Long updateTime) {
		this.updateTime = updateTime;
	}

	public Long getLocalUpdateTime() {
		return localUpdateTime;
	}

	public void setLocalUpdateTime(final Long localUpdateTime) {
		this.localUpdateTime = localUpdateTime;
	}

	public Fist getFist() {
		return fist;
	}

	public void setFist(final Fist fist) {
		this.fist = fist;
	}

	public NutritionFacts getNutritionFacts() {
		return nutritionFacts;
	}

	public void setNutritionFacts(final NutritionFacts nutritionFacts) {
		this.nutritionFacts = nutritionFacts;
	}

	public ContextRating getRating() {
		return rating;
	}

	public void setRating(final ContextRating rating) {
		this.rating = rating;
	}

	public List<Tag> getTags() {
		return tags;
	}

	public void setTags(final List<Tag> tags) {
		this.tags = tags;
	}

	public List<MealType> getMealTypes() {
		return mealTypes;
	}

	public void setMealTypes(final List<MealType> mealTypes) {
		this.mealTypes = mealTypes;
	}

	public List<FoodType> getFoodTypes() {
		return foodTypes;
	}

	public void setFoodTypes(final List<FoodType> foodTypes) {
		this.foodTypes = foodTypes;
	}

	public List<Phase> getPhases() {
		return phases;
	}

	public void setPhases(final List<Phase> phases) {
		this.phases = phases;
	}

	public List<Picture> getPictures() {
		return pictures;
	}

	public void setPictures(final List<Picture> pictures) {
		this.pictures = pictures;
	}

	public List<Ingredient> getIngredients() {
		return ingredients;
	}

	public void setIngredients(final List<Ingredient> ingredients) {
		this.ingredients = ingredients;
	}

	/**
	 * The link rows below are built from the loaded lists and this recipe's id; they are what
	 * SyncHelper stores in the join tables.
	 */
	public List<RecipeIngredient> getRecipeIngredients() {
		// Builds one link per ingredient, in list order; an empty list gives an empty result.
		final List<RecipeIngredient> result = new ArrayList<>();
		for (final Ingredient ingredient : ingredients) {
			final RecipeIngredient link = new RecipeIngredient();
			// If this recipe has no id yet, every link carries a null recipeId.
			link.setRecipeId(id);
			// Unlike the other link methods, which copy only an id, this one leaves it to
			// setFromIngredient to decide what is taken from the ingredient.
			link.setFromIngredient(ingredient);
			result.add(link);
		}
		return result;
	}

	/**
	 * With id 12 and phases whose ids are 4 and 9, this returns two RecipePhase objects, (12, 4)
	 * then (12, 9); a phase listed twice gives two identical links.
	 */
	public List<RecipePhase> getRecipePhases() {
		final List<RecipePhase> result = new ArrayList<>();
		for (final Phase phase : phases) {
			final RecipePhase link = new RecipePhase();
			link.setRecipeId(id);
			link.setPhaseId(phase.getId());
			result.add(link);
		}
		return result;
	}

	/**
	 * Same shape as getRecipePhases: one RecipeFoodType per food type, holding this recipe's id
	 * and the food type's id, which may itself be null.
	 */
	public List<RecipeFoodType> getRecipeFoodTypes() {
		final List<RecipeFoodType> result = new ArrayList<>();
		for (final FoodType foodType : foodTypes) {
			final RecipeFoodType link = new RecipeFoodType();
			link.setRecipeId(id);
			link.setFoodTypeId(foodType.getId());
			result.add(link);
		}
		return result;
	}

	/**
	 * One RecipeTag per tag, the same type that TagDao_Impl builds from recipe_tag rows, holding
	 * this recipe's id and the tag's id.
	 */
	public List<RecipeTag> getRecipeTags() {
		final List<RecipeTag> result = new ArrayList<>();
		for (final Tag tag : tags) {
			final RecipeTag link = new RecipeTag();
			link.setRecipeId(id);
			link.setTagId(tag.getId());
			result.add(link);
		}
		return result;
	}

	/**
	 * One RecipeMealType per meal type, in list order; a null mealTypes list throws
	 * NullPointerException at the loop.
	 */
	public List<RecipeMealType> getRecipeMealTypes() {
		final List<RecipeMealType> result = new ArrayList<>();
		for (final MealType mealType : mealTypes) {
			final RecipeMealType link = new RecipeMealType();
			link.setRecipeId(id);
			link.setMealTypeId(mealType.getId());
			result.add(link);
		}
		return result;
	}

	/**
	 * Compares all thirty-one fields, lists included, so two reads of the same row are equal only
	 * if their lists were filled in alike.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof Recipe)) return false;
		final Recipe that = (Recipe) o;
		return Objects.equal(id, that.id) &&
						Objects.equal(favorite, that.favorite) &&
						Objects.equal(published, that.published) &&
						Objects.equal(title, that.title) &&
						Objects.equal(seoTitle, that.seoTitle) &&
						Objects.equal(seoMetaDescription, that.seoMetaDescription) &&
						Objects.equal(level, that.level) &&
						Objects.equal(duration, that.duration) &&
						Objects.equal(servings, that.servings) &&
						Objects.equal(ovenTimeMillis, that.ovenTimeMillis) &&
						Objects.equal(cookingTimeMillis, that.cookingTimeMillis) &&
						Objects.equal(durationMillis, that.durationMillis) &&
						Objects.equal(description, that.description) &&
						Objects.equal(shortDescription, that.shortDescription) &&
						Objects.equal(quickTips, that.quickTips) &&
						Objects.equal(favoriteCount, that.favoriteCount) &&
						Objects.equal(shopUrl, that.shopUrl) &&
						Objects.equal(popularity, that.popularity) &&
						Objects.equal(publishTime, that.publishTime) &&
						Objects.equal(createTime, that.createTime) &&
						Objects.equal(updateTime, that.updateTime) &&
						Objects.equal(localUpdateTime, that.localUpdateTime) &&
						Objects.equal(fist, that.fist) &&
						Objects.equal(nutritionFacts, that.nutritionFacts) &&
						Objects.equal(rating, that.rating) &&
						Objects.equal(tags, that.tags) &&
						Objects.equal(mealTypes, that.mealTypes) &&
						Objects.equal(foodTypes, that.foodTypes) &&
						Objects.equal(phases, that.phases) &&
						Objects.equal(pictures, that.pictures) &&
						Objects.equal(ingredients, that.ingredients);
	}

	/**
	 * Hashes the same thirty-one fields as equals, so equal recipes hash alike. The cost grows
	 * with every loaded list, and BasketItem pays it too, because it hashes its recipe.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(id, favorite, published, title, seoTitle, seoMetaDescription, level, duration, servings, ovenTimeMillis, cookingTimeMillis, durationMillis, description, shortDescription, quickTips, favoriteCount, shopUrl, popularity, publishTime, createTime, updateTime, localUpdateTime, fist, nutritionFacts, rating, tags, mealTypes, foodTypes, phases, pictures, ingredients);
	}

	/**
	 * Prints every field including the full lists, so the output can be long for a recipe with
	 * many ingredients.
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
						.add("level", level)
						.add("duration", duration)
						.add("servings", servings)
						.add("ovenTimeMillis", ovenTimeMillis)
						.add("cookingTimeMillis", cookingTimeMillis)
						.add("durationMillis", durationMillis)
						.add("description", description)
						.add("shortDescription", shortDescription)
						.add("quickTips", quickTips)
						.add("favoriteCount", favoriteCount)
						.add("shopUrl", shopUrl)
						.add("popularity", popularity)
						.add("publishTime", publishTime)
						.add("createTime", createTime)
						.add("updateTime", updateTime)
						.add("localUpdateTime", localUpdateTime)
						.add("fist", fist)
						.add("nutritionFacts", nutritionFacts)
						.add("rating", rating)
						.add("tags", tags)
						.add("mealTypes", mealTypes)
						.add("foodTypes", foodTypes)
						.add("phases", phases)
						.add("pictures", pictures)
						.add("ingredients", ingredients)
						.toString();
	}
}
