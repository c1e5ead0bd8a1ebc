/*
 * Converts recipe persistence entities into version-1 REST DTOs and back, with one static method
 * per type in each direction. The recipe and basket conversions are the entry points.
 * fromRecipe/fromBasketItem and fromRecipeDto/fromRecipeBasketDto call the per-part helpers for
 * fist, nutrition facts, food and meal types, phases, pictures, tags and ratings, and hand
 * ingredients to IngredientTransformation. Each list helper maps element by element, in source
 * order, into a list presized to the source. DTO-to-entity methods fill fresh entities and set
 * each local update time from the server update time carried by the DTO.
 */
package beltelio.persistence.transformation;

import beltelio.persistence.entity.recipe.BasketIngredient;
import beltelio.persistence.entity.recipe.BasketItem;
import beltelio.persistence.entity.recipe.ContextRating;
import beltelio.persistence.entity.recipe.Fist;
import beltelio.persistence.entity.recipe.FoodType;
import beltelio.persistence.entity.recipe.MealType;
import beltelio.persistence.entity.recipe.NutritionFacts;
import beltelio.persistence.entity.recipe.Phase;
import beltelio.persistence.entity.recipe.Picture;
import beltelio.persistence.entity.recipe.Rating;
import beltelio.persistence.entity.recipe.Recipe;
import beltelio.persistence.entity.recipe.SupermarketAisle;
import beltelio.persistence.entity.recipe.Tag;
import beltelio.rest.dto.v1.rating.ContextRatingV1Dto;
import beltelio.rest.dto.v1.rating.RatingV1Dto;
import beltelio.rest.dto.v1.recipe.FistV1Dto;
import beltelio.rest.dto.v1.recipe.FoodTypeV1Dto;
import beltelio.rest.dto.v1.recipe.MealTypeV1Dto;
import beltelio.rest.dto.v1.recipe.NutritionFactsV1Dto;
import beltelio.rest.dto.v1.recipe.PhaseV1Dto;
import beltelio.rest.dto.v1.recipe.RecipeBasketIngredientV1Dto;
import beltelio.rest.dto.v1.recipe.RecipeBasketV1Dto;
import beltelio.rest.dto.v1.recipe.RecipePictureV1Dto;
import beltelio.rest.dto.v1.recipe.RecipeV1Dto;
import beltelio.rest.dto.v1.recipe.SupermarketAisleV1Dto;
import beltelio.rest.dto.v1.recipe.TagV1Dto;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields, so nothing is shared between calls and the methods can
 * be called in any order.
 */
public class RecipeTransformation {
    /**
     * Copies the entity's basketItemId into the DTO's recipeBasketId. The source must be non-null
     * because every getter is called on it directly.
     */
    private static RecipeBasketIngredientV1Dto fromBasketIngredient(BasketIngredient source) {
        return RecipeBasketIngredientV1Dto.builder()
            .withId(source.getId())
            .withDone(source.getDone())
            .withIngredientId(source.getIngredientId())
            .withRecipeBasketId(source.getBasketItemId())
            .build();
    }

    /**
     * A null list throws on size(), and an empty list yields an empty list. Null elements also
     * throw, because the private element mapper does no null check.
     */
    public static List<RecipeBasketIngredientV1Dto> fromBasketIngredients(List<BasketIngredient> source) {
        List<RecipeBasketIngredientV1Dto> result = new ArrayList<>(source.size());
        for (BasketIngredient basketIngredient : source)
            result.add(fromBasketIngredient(basketIngredient));

        return result;
    }

    /**
     * Nests a full fromRecipe conversion, so the item's recipe and its ingredient list must both
     * be non-null. fromRecipeBasketDto is the reverse mapping.
     */
    public static RecipeBasketV1Dto fromBasketItem(BasketItem source) {
        return RecipeBasketV1Dto.builder()
            .withId(source.getId())
            .withActive(source.getActive())
            .withCreateTime(source.getCreateTime())
            .withUpdateTime(source.getUpdateTime())
            .withIngredients(fromBasketIngredients(source.getIngredients()))
            .withPortions(source.getPortions())
            .withRecipe(fromRecipe(source.getRecipe()))
            .withVisible(source.getVisible())
            .build();
    }

    /**
     * A missing fist stays null in the DTO, and fromFistDto keeps the same null-to-null rule in
     * the other direction.
     */
    public static FistV1Dto fromFist(Fist source) {
        return source != null
            ? FistV1Dto.builder()
            .withFat(source.getFat())
            .withHeavyCarbs(source.getHeavyCarbs())
            .withLightCarbs(source.getLightCarbs())
            .withProtein(source.getProtein())
            .build()
            : null;
    }

    public static Fist fromFistDto(FistV1Dto source) {
        if (source == null)
            return null;

        Fist result = new Fist();
        result.setProtein(source.getProtein());
        result.setLightCarbs(source.getLightCarbs());
        result.setHeavyCarbs(source.getHeavyCarbs());
        result.setFat(source.getFat());

        return result;
    }

    /**
     * Unlike the fist and nutrition mappers, this one has no null check, so a null element in a
     * food-type list throws here.
     */
    public static FoodTypeV1Dto fromFoodType(FoodType source) {
        return FoodTypeV1Dto.builder()
            .withId(source.getId())
            .withTitle(source.getTitle())
            .build();
    }

    public static FoodType fromFoodTypeDto(FoodTypeV1Dto source) {
        FoodType result = new FoodType();
        result.setId(source.getId());
        result.setTitle(source.getTitle());

        return result;
    }

    public static List<FoodTypeV1Dto> fromFoodTypes(List<FoodType> source) {
        List<FoodTypeV1Dto> result = new ArrayList<>(source.size());
        for (FoodType foodType : source)
            result.add(fromFoodType(foodType));

        return result;
    }

    public static List<FoodType> fromFoodTypesDto(List<FoodTypeV1Dto> source) {
        List<FoodType> result = new ArrayList<>(source.size());
        for (FoodTypeV1Dto foodTypeDto : source)
            result.add(fromFoodTypeDto(foodTypeDto));

        return result;
    }

    public static MealTypeV1Dto fromMealType(MealType source) {
        return MealTypeV1Dto.builder()
            .withId(source.getId())
            .withTitle(source.getTitle())
            .build();
    }

    /**
     * Uses the two-argument constructor, so a DTO that carries only an id, like the fallback
     * below, passes whatever title the builder left unset.
     */
    public static MealType fromMealTypeDto(MealTypeV1Dto source) {
        return new MealType(source.getId(), source.getTitle());
    }

    public static List<MealTypeV1Dto> fromMealTypes(List<MealType> source) {
        List<MealTypeV1Dto> result = new ArrayList<>(source.size());
        for (MealType mealType : source)
            result.add(fromMealType(mealType));

        return result;
    }

    /**
     * Delegates with maxSize 0, so every meal type except id 9 is kept.
     */
    public static List<MealType> fromMealTypesDto(List<MealTypeV1Dto> source) {
        return fromMealTypesDto(source, 0);
    }

    /**
     * Skips the meal type with id 9, stops once maxSize meal types are collected (0 means no limit)
     * and falls back to the meal type with id 4 if none is left.
     */
    public static List<MealType> fromMealTypesDto(List<MealTypeV1Dto> source, int maxSize) {
        // Presized to the whole source even when maxSize caps the result, because the capacity
        // only bounds growth.
        List<MealType> result = new ArrayList<>(source.size());
        for (MealTypeV1Dto mealType : source) {
            // The id must be non-null, since equals is called on it and a null id throws here.
            if (mealType.getId().equals(9L))
                continue;
            result.add(fromMealTypeDto(mealType));

            // The check runs after the add, so with maxSize 1 the first accepted type ends the
            // loop. A negative maxSize never equals the size and so sets no limit.
            if (maxSize != 0 && result.size() == maxSize)
                break;
        }

        // For example, ids [9] or an empty list give a single entry with id 4, and ids [9, 2, 5]
        // with maxSize 1 give [2].
        if (result.isEmpty())
            result.add(fromMealTypeDto(MealTypeV1Dto.builder().withId(4L).build()));

        return result;
    }

    /**
     * Null-tolerant: a recipe without nutrition facts gets null here instead of an empty DTO.
     */
    public static NutritionFactsV1Dto fromNutritionFacts(NutritionFacts source) {
        return source != null
               ? NutritionFactsV1Dto.builder()
            .withCalories(source.getCalories())
            .withCarbohydrateDietaryFiber(source.getCarbohydrateDietaryFiber())
            .withProtein(source.getProtein())
            .withTotalCarbohydrate(source.getTotalCarbohydrate())
            .withTotalFat(source.getTotalFat())
            .withUnsaturatedFat(source.getUnsaturatedFat())
            .build()
               : null;
    }

    /**
     * All six values are copied as is, with no defaulting of null numbers, unlike the time fields
     * in fromRecipeDto.
     */
    public static NutritionFacts fromNutritionFactsDto(NutritionFactsV1Dto source) {
        if (source == null)
            return null;

        NutritionFacts result = new NutritionFacts();
        result.setUnsaturatedFat(source.getUnsaturatedFat());
        result.setTotalCarbohydrate(source.getTotalCarbohydrate());
        result.setTotalFat(source.getTotalFat());
        result.setProtein(source.getProtein());
        result.setCalories(source.getCalories());
        result.setCarbohydrateDietaryFiber(source.getCarbohydrateDietaryFiber());

        return result;
    }

    public static PhaseV1Dto fromPhase(Phase source) {
        return PhaseV1Dto.builder()
            .withId(source.getId())
            .withTitle(source.getTitle())
            .withProgramId(source.getProgramId())
            .withProgramName(source.getProgramName())
            .build();
    }

    /**
     * Returns null for a null DTO, so fromPhasesDto keeps null elements as nulls, whereas
     * fromPhase throws on a null entity.
     */
    public static Phase fromPhaseDto(PhaseV1Dto source) {
        if (source == null)
            return null;

        Phase result = new Phase();
        result.setId(source.getId());
        result.setProgramName(source.getProgramName());
        result.setTitle(source.getTitle());
        result.setProgramId(source.getProgramId());

        return result;
    }

    public static List<PhaseV1Dto> fromPhases(List<Phase> source) {
        List<PhaseV1Dto> result = new ArrayList<>(source.size());
        for (Phase phase : source)
            result.add(fromPhase(phase));

        return result;
    }

    public static List<Phase> fromPhasesDto(List<PhaseV1Dto> source) {
        List<Phase> result = new ArrayList<>(source.size());
        for (PhaseV1Dto phase : source)
            result.add(fromPhaseDto(phase));

        return result;
    }

    /**
     * The entity's location feeds both the DTO's location and its folder. fromPictureDto reads
     * folder back into location, so a round trip preserves the location.
     */
    public static RecipePictureV1Dto fromPicture(Picture source) {
        return RecipePictureV1Dto.builder()
            .withId(source.getId())
            .withLocation(source.getLocation())
            .withName(source.getName())
            .withFolder(source.getLocation())
            .build();
    }

    /**
     * The recipe id comes from the caller rather than the DTO, and fromRecipeDto passes the
     * recipe's own id so every picture links to it.
     */
    public static Picture fromPictureDto(RecipePictureV1Dto source, Long recipeId) {
        Picture result = new Picture();
        result.setName(source.getName());
        result.setId(source.getId());
        result.setLocation(source.getFolder());
        result.setRecipeId(recipeId);

        return result;
    }

    public static List<RecipePictureV1Dto> fromPictures(List<Picture> source) {
        List<RecipePictureV1Dto> result = new ArrayList<>(source.size());
        for (Picture picture : source)
            result.add(fromPicture(picture));

        return result;
    }

    public static List<Picture> fromPicturesDto(List<RecipePictureV1Dto> source, Long recipeId) {
        List<Picture> result = new ArrayList<>(source.size());
        for (RecipePictureV1Dto picture : source)
            result.add(fromPictureDto(picture, recipeId));

        return result;
    }

    /**
     * Converts each side through the Rating overload, which maps null to null, so a context rating
     * with only an overall rating keeps own as null.
     */
    public static ContextRatingV1Dto fromRating(ContextRating source) {
        return source != null
               ? ContextRatingV1Dto.builder().withOverall(fromRating(source.getOverall())).withOwn(fromRating(source.getOwn())).build()
               : null;
    }

    /**
     * Mirrors fromRating(ContextRating) through the RatingV1Dto overload of fromRatingDto, which
     * is null-tolerant on each side.
     */
    public static ContextRating fromRatingDto(ContextRatingV1Dto source) {
        if (source == null)
            return null;
        ContextRating result = new ContextRating();
        result.setOverall(fromRatingDto(source.getOverall()));
        result.setOwn(fromRatingDto(source.getOwn()));

        return result;
    }

    /**
     * The food-type, meal-type, phase, picture and tag lists must be non-null because the list
     * helpers call size() on them, while fist, nutrition facts and rating may be null. The
     * entity's createTime becomes the DTO's creationTime, and the local update time is not sent.
     */
    public static RecipeV1Dto fromRecipe(Recipe source) {
        return RecipeV1Dto.builder()
            .withTitle(source.getTitle())
            .withCookingTimeMillis(source.getCookingTimeMillis())
            .withCreationTime(source.getCreateTime())
            .withDescription(source.getDescription())
            .withDuration(source.getDuration())
            .withDurationMillis(source.getDurationMillis())
            .withFavorite(source.getFavorite())
            .withFavoriteCount(source.getFavoriteCount())
            .withFist(fromFist(source.getFist()))
            .withFoodTypes(fromFoodTypes(source.getFoodTypes()))
            .withId(source.getId())
            .withIngredients(IngredientTransformation.fromIngredients(source.getIngredients()))
            .withLevel(source.getLevel())
            .withMealTypes(fromMealTypes(source.getMealTypes()))
            .withNutritionFacts(fromNutritionFacts(source.getNutritionFacts()))
            .withOvenTimeMillis(source.getOvenTimeMillis())
            .withPhases(fromPhases(source.getPhases()))
            .withPictures(fromPictures(source.getPictures()))
            .withPopularity(source.getPopularity())
            .withPublished(source.isPublished())
            .withPublishTime(source.getPublishTime())
            .withQuickTips(source.getQuickTips())
            .withRating(fromRating(source.getRating()))
            .withSeoMetaDescription(source.getSeoMetaDescription())
            .withSeoTitle(source.getSeoTitle())
            .withServings(source.getServings())
            .withShopUrl(source.getShopUrl())
            .withShortDescription(source.getShortDescription())
            .withTags(fromTags(source.getTags()))
            .withUpdateTime(source.getUpdateTime())
            .build();
    }

    /**
     * Requires a non-null recipe and ingredient list in the DTO, since both are converted and the
     * recipe's id is read directly.
     */
    public static BasketItem fromRecipeBasketDto(RecipeBasketV1Dto source) {
        BasketItem result = new BasketItem();
        result.setId(source.getId());
        // Passes the basket's own id down so each ingredient gets it as basketItemId, whatever
        // recipeBasketId the ingredient DTOs carry.
        result.setIngredients(fromRecipeBasketIngredientsDto(source.getIngredients(), source.getId()));
        result.setRecipe(fromRecipeDto(source.getRecipe()));
        result.setVisible(source.getVisible());
        result.setActive(source.getActive());
        result.setPortions(source.getPortions());
        result.setRecipeId(source.getRecipe().getId());
        result.setCreateTime(source.getCreateTime());
        result.setUpdateTime(source.getUpdateTime());
        // Local and server update times start equal on every converted basket, and the ingredient
        // and recipe conversions below follow the same rule.
        result.setLocalUpdateTime(source.getUpdateTime());

        return result;
    }

    /**
     * Takes the owning basket id as a parameter instead of reading the DTO's recipeBasketId, so
     * the caller decides which basket the ingredient belongs to.
     */
    public static BasketIngredient fromRecipeBasketIngredientDto(RecipeBasketIngredientV1Dto source,
                                                                 Long basketItemId) {
        BasketIngredient result = new BasketIngredient();
        result.setId(source.getId());
        result.setIngredientId(source.getIngredientId());
        result.setDone(source.getDone());
        result.setBasketItemId(basketItemId);
        result.setCreateTime(source.getCreateTime());
        result.setUpdateTime(source.getUpdateTime());
        result.setLocalUpdateTime(source.getUpdateTime());

        return result;
    }

    /**
     * Private because it only serves fromRecipeBasketDto, which supplies the shared basket id for
     * every element.
     */
    private static List<BasketIngredient> fromRecipeBasketIngredientsDto(List<RecipeBasketIngredientV1Dto> source,
                                                                         Long basketItemId) {
        List<BasketIngredient> result = new ArrayList<>(source.size());
        for (RecipeBasketIngredientV1Dto ingredient : source)
            result.add(fromRecipeBasketIngredientDto(ingredient, basketItemId));

        return result;
    }

    public static List<RecipeBasketV1Dto> fromRecipeBaskets(List<BasketItem> source) {
        List<RecipeBasketV1Dto> result = new ArrayList<>(source.size());
        for (BasketItem recipeBasket : source)
            result.add(fromBasketItem(recipeBasket));

        return result;
    }

    /**
     * Each element runs through fromRecipeBasketDto, so every basket DTO needs a non-null recipe.
     */
    public static List<BasketItem> fromRecipeBasketsDto(List<RecipeBasketV1Dto> source) {
        List<BasketItem> result = new ArrayList<>(source.size());
        for (RecipeBasketV1Dto basketDto : source)
            result.add(fromRecipeBasketDto(basketDto));

        return result;
    }

    /**
     * Fills a new entity through setters; the DTO's meal-type, food-type, tag, phase and picture
     * lists must be non-null, for the same size() reason as in fromRecipe.
     */
    public static Recipe fromRecipeDto(RecipeV1Dto source) {
        Recipe result = new Recipe();
        result.setId(source.getId());
        result.setFavorite(source.getFavorite());
        result.setPublished(source.isPublished());
        result.setTitle(source.getTitle());
        result.setSeoTitle(source.getSeoTitle());
        result.setSeoMetaDescription(source.getSeoMetaDescription());
        // Because of the id-4 fallback, a recipe built here always ends up with exactly one meal
        // type, provided the list and its ids are non-null.
        result.setMealTypes(fromMealTypesDto(source.getMealTypes(), 1)); // keep at most one meal type
        result.setFoodTypes(fromFoodTypesDto(source.getFoodTypes()));
        result.setLevel(source.getLevel());
        result.setDuration(source.getDuration());
        result.setServings(source.getServings());
        // Null times become 0 rather than null, so a recipe without oven time stores 0L, while the
        // other wrapper values such as servings are copied unchanged.
        result.setOvenTimeMillis(source.getOvenTimeMillis() == null ? 0L : source.getOvenTimeMillis());
        result.setCookingTimeMillis(source.getCookingTimeMillis() == null ? 0L : source.getCookingTimeMillis());
        result.setDurationMillis(source.getDurationMillis() == null ? 0L : source.getDurationMillis());
        result.setDescription(source.getDescription());
        result.setShortDescription(source.getShortDescription());
        result.setQuickTips(source.getQuickTips());
        result.setFist(fromFistDto(source.getFist()));
        result.setNutritionFacts(fromNutritionFactsDto(source.getNutritionFacts()));
        result.setTags(fromTagsDto(source.getTags()));
        result.setPhases(fromPhasesDto(source.getPhases()));
        // The DTO's id is passed as recipeId, so a DTO without an id yields pictures with a null
        // recipeId.
        result.setPictures(fromPicturesDto(source.getPictures(), source.getId()));
        result.setIngredients(IngredientTransformation.fromIngredientsDto(source.getIngredients()));
        result.setFavoriteCount(source.getFavoriteCount());
        result.setRating(fromRatingDto(source.getRating()));
        result.setShopUrl(source.getShopUrl());
        result.setPopularity(source.getPopularity());
        result.setPublishTime(source.getPublishTime());
        result.setUpdateTime(source.getUpdateTime());
        result.setCreateTime(source.getCreationTime());
        // Starts the local update time at the server's update time, as the basket conversions do.
        result.setLocalUpdateTime(source.getUpdateTime());

        return result;
    }

    /**
     * Converts each element in turn with fromRecipeDto, so a null list or null element throws.
     */
    public static List<Recipe> fromRecipesDto(List<RecipeV1Dto> source) {
        List<Recipe> result = new ArrayList<>(source.size());
        for (RecipeV1Dto recipe : source)
            result.add(fromRecipeDto(recipe));

        return result;
    }

    /**
     * No null check, so the aisle must be non-null.
     */
    public static SupermarketAisleV1Dto fromSupermarketAisle(SupermarketAisle source) {
        return SupermarketAisleV1Dto.builder().withId(source.getId()).withName(source.getName()).build();
    }

    public static SupermarketAisle fromSupermarketAisleDto(SupermarketAisleV1Dto source) {
        SupermarketAisle result = new SupermarketAisle();
        result.setId(source.getId());
        result.setName(source.getName());

        return result;
    }

    public static TagV1Dto fromTag(Tag source) {
        return TagV1Dto.builder().withId(source.getId()).withName(source.getName()).withType(source.getType()).build();
    }

    /**
     * Returns null for a null DTO, so fromTagsDto can produce a list with null elements, whereas
     * fromTag throws on null.
     */
    public static Tag fromTagDto(TagV1Dto source) {
        if (source == null)
            return null;

        Tag result = new Tag();
        result.setId(source.getId());
        result.setName(source.getName());
        result.setType(source.getType());

        return result;
    }

    public static List<TagV1Dto> fromTags(List<Tag> source) {
        List<TagV1Dto> result = new ArrayList<>(source.size());
        for (Tag tag : source)
            result.add(fromTag(tag));

        return result;
    }

    public static List<Tag> fromTagsDto(List<TagV1Dto> source) {
        List<Tag> result = new ArrayList<>(source.size());
        for (TagV1Dto tag : source)
            result.add(fromTagDto(tag));

        return result;
    }

    /**
     * Copies min and max along with the id and the rating value.
     */
    public static Rating fromRatingDto(RatingV1Dto source) {
        if (source == null)
            return null;

        Rating result = new Rating();
        result.setId(source.getId());
        result.setRating(source.getRating());
        result.setMax(source.getMax());
        result.setMin(source.getMin());

        return result;
    }

    /**
     * Null-tolerant, which fromRating(ContextRating) relies on when either side is missing.
     */
    public static RatingV1Dto fromRating(Rating source) {
        return source != null
               ? RatingV1Dto.builder().withRating(source.getRating()).withId(source.getId()).build()
               : null;
    }

}
