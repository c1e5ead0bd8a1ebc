package beltelio.persistence.transformation;

import beltelio.persistence.converter.ProductTypeConverter;
import beltelio.persistence.entity.recipe.BasketIngredient;
import beltelio.persistence.entity.recipe.BasketItem;
import beltelio.persistence.entity.recipe.ContextRating;
import beltelio.persistence.entity.recipe.Fist;
import beltelio.persistence.entity.recipe.FoodType;
import beltelio.persistence.entity.recipe.Ingredient;
import beltelio.persistence.entity.recipe.MealType;
import beltelio.persistence.entity.recipe.NutritionFacts;
import beltelio.persistence.entity.recipe.Phase;
import beltelio.persistence.entity.recipe.Picture;
import beltelio.persistence.entity.recipe.Rating;
import beltelio.persistence.entity.recipe.Recipe;
import beltelio.persistence.entity.recipe.SupermarketAisle;
import beltelio.persistence.entity.recipe.Tag;
import beltelio.persistence.entity.user.User;
import beltelio.rest.dto.v1.rating.ContextRatingV1Dto;
import beltelio.rest.dto.v1.rating.RatingV1Dto;
import beltelio.rest.dto.v1.recipe.FistV1Dto;
import beltelio.rest.dto.v1.recipe.FoodTypeV1Dto;
import beltelio.rest.dto.v1.recipe.IngredientV1Dto;
import beltelio.rest.dto.v1.recipe.MealTypeV1Dto;
import beltelio.rest.dto.v1.recipe.NutritionFactsV1Dto;
import beltelio.rest.dto.v1.recipe.PhaseV1Dto;
import beltelio.rest.dto.v1.recipe.RecipeBasketIngredientV1Dto;
import beltelio.rest.dto.v1.recipe.RecipeBasketV1Dto;
import beltelio.rest.dto.v1.recipe.RecipePictureV1Dto;
import beltelio.rest.dto.v1.recipe.RecipeV1Dto;
import beltelio.rest.dto.v1.recipe.SupermarketAisleV1Dto;
import beltelio.rest.dto.v1.recipe.TagV1Dto;
import beltelio.rest.dto.v1.user.UserV1Dto;

import java.util.ArrayList;
import java.util.List;

/** Transformations from v1 dtos to entities and vice versa. */
public class TransformationsV1 {

  /**
   * This is a field-by-field copy with no null handling, so a null DTO throws.
   */
  public static User fromDto(UserV1Dto dto) {
    return User.builder()
        .withBirthDate(dto.getBirthDate())
        .withExternallyManaged(dto.getExternallyManaged())
        .withFirstName(dto.getFirstName())
        .withLastName(dto.getLastName())
        .withGender(dto.getGender())
        .withId(dto.getId())
        .withMemberSince(dto.getMemberSince())
        .withNewsletter(dto.getNewsletter())
        .withNewsletterAcceptanceDate(dto.getNewsletterAcceptanceDate())
        .withNickname(dto.getNickname())
        .withPictureUrl(dto.getPictureUrl())
        .withProductType(ProductTypeConverter.toProductType(dto.getProductType()))
        .withRoles(dto.getRoles())
        .withUsername(dto.getUsername())
        .withShowTasks(dto.getShowTasks())
        .build();
  }

  /**
   * This is a field-by-field copy with no null handling, so a null user throws.
   */
  public static UserV1Dto fromUser(User user) {
    return UserV1Dto.builder()
        .withBirthDate(user.getBirthDate())
        .withExternallyManaged(user.getExternallyManaged())
        .withFirstName(user.getFirstName())
        .withLastName(user.getLastName())
        .withGender(user.getGender())
        .withId(user.getId())
        .withMemberSince(user.getMemberSince())
        .withNewsletter(user.getNewsletter())
        .withNewsletterAcceptanceDate(user.getNewsletterAcceptanceDate())
        .withNickname(user.getNickname())
        .withPictureUrl(user.getPictureUrl())
        .withProductType(ProductTypeConverter.fromProductType(user.getProductType()))
        .withRoles(user.getRoles())
        .withUsername(user.getUsername())
        .withShowTasks(user.getShowTasks())
        .build();
  }

  public static RecipeV1Dto fromRecipe(Recipe recipe) {
    // Null fist, nutrition facts and rating come out as null. Every list must be non-null, and
    // each ingredient needs an aisle, or this throws.
    return RecipeV1Dto.builder()
        .withTitle(recipe.getTitle())
        .withCookingTimeMillis(recipe.getCookingTimeMillis())
        .withCreationTime(recipe.getCreateTime())
        .withDescription(recipe.getDescription())
        .withDuration(recipe.getDuration())
        .withDurationMillis(recipe.getDurationMillis())
        .withFavorite(recipe.getFavorite())
        .withFavoriteCount(recipe.getFavoriteCount())
        .withFist(fromFist(recipe.getFist()))
        .withFoodTypes(fromFoodTypes(recipe.getFoodTypes()))
        .withId(recipe.getId())
        .withIngredients(fromIngredients(recipe.getIngredients()))
        .withLevel(recipe.getLevel())
        .withMealTypes(fromMealTypes(recipe.getMealTypes()))
        .withNutritionFacts(fromNutritionFacts(recipe.getNutritionFacts()))
        .withOvenTimeMillis(recipe.getOvenTimeMillis())
        .withPhases(fromPhases(recipe.getPhases()))
        .withPictures(fromPictures(recipe.getPictures()))
        .withPopularity(recipe.getPopularity())
        .withPublished(recipe.isPublished())
        .withPublishTime(recipe.getPublishTime())
        .withQuickTips(recipe.getQuickTips())
        .withRating(fromRating(recipe.getRating()))
        .withSeoMetaDescription(recipe.getSeoMetaDescription())
        .withSeoTitle(recipe.getSeoTitle())
        .withServings(recipe.getServings())
        .withShopUrl(recipe.getShopUrl())
        .withShortDescription(recipe.getShortDescription())
        .withTags(fromTags(recipe.getTags()))
        .withUpdateTime(recipe.getUpdateTime())
        .build();
  }

  public static List<TagV1Dto> fromTags(List<Tag> tags) {

    // The list must be non-null. Its order is kept and an empty list gives an empty result. The
    // same holds for every list converter here.
    final List<TagV1Dto> result = new ArrayList<>(tags.size());
    for (Tag tag : tags) {
      result.add(fromTag(tag));
    }
    return result;
  }

  public static TagV1Dto fromTag(Tag tag) {
    return TagV1Dto.builder()
        .withId(tag.getId())
        .withName(tag.getName())
        .withType(tag.getType())
        .build();
  }

  /**
   * A null context rating maps to null. Overall and own are converted independently, so either may
   * be null in the result.
   */
  public static ContextRatingV1Dto fromRating(ContextRating rating) {
    return rating != null
        ? ContextRatingV1Dto.builder()
            .withOverall(fromRating(rating.getOverall()))
            .withOwn(fromRating(rating.getOwn()))
            .build()
        : null;
  }

  /**
   * A null rating maps to null, so a context rating with only one side set keeps the other side
   * null.
   */
  public static RatingV1Dto fromRating(Rating rating) {
    return rating != null
        ? RatingV1Dto.builder().withRating(rating.getRating()).withId(rating.getId()).build()
        : null;
  }

  public static List<RecipePictureV1Dto> fromPictures(List<Picture> pictures) {
    final List<RecipePictureV1Dto> result = new ArrayList<>(pictures.size());
    for (Picture picture : pictures) {
      result.add(fromPicture(picture));
    }
    return result;
  }

  public static RecipePictureV1Dto fromPicture(Picture picture) {

    return RecipePictureV1Dto.builder()
        .withId(picture.getId())
        .withLocation(picture.getLocation())
        .withName(picture.getName())
        .withFolder(picture.getThumbnailLocation())
        .build();
  }

  public static List<PhaseV1Dto> fromPhases(List<Phase> phases) {
    final List<PhaseV1Dto> result = new ArrayList<>(phases.size());
    for (Phase phase : phases) {
      result.add(fromPhase(phase));
    }
    return result;
  }

  public static PhaseV1Dto fromPhase(Phase phase) {
    return PhaseV1Dto.builder()
        .withId(phase.getId())
        .withProgramId(phase.getProgramId())
        .withProgramName(phase.getProgramName())
        .build();
  }

  public static NutritionFactsV1Dto fromNutritionFacts(NutritionFacts facts) {
    // Nutrition facts are optional, so null maps to null rather than to an empty DTO.
    return facts != null
        ? NutritionFactsV1Dto.builder()
            .withCalories(facts.getCalories())
            .withCarbohydrateDietaryFiber(facts.getCarbohydrateDietaryFiber())
            .withProtein(facts.getProtein())
            .withTotalCarbohydrate(facts.getTotalCarbohydrate())
            .withTotalFat(facts.getTotalFat())
            .withUnsaturatedFat(facts.getUnsaturatedFat())
            .build()
        : null;
  }

  public static List<MealTypeV1Dto> fromMealTypes(List<MealType> mealTypes) {
    final List<MealTypeV1Dto> result = new ArrayList<>(mealTypes.size());
    for (MealType type : mealTypes) {
      result.add(fromMealType(type));
    }
    return result;
  }

  public static MealTypeV1Dto fromMealType(MealType type) {
    return MealTypeV1Dto.builder().withId(type.getId()).withTitle(type.getTitle()).build();
  }

  public static List<IngredientV1Dto> fromIngredients(List<Ingredient> ingredients) {
    final List<IngredientV1Dto> result = new ArrayList<>(ingredients.size());
    for (Ingredient ingredient : ingredients) {
      result.add(fromIngredient(ingredient));
    }
    return result;
  }

  public static IngredientV1Dto fromIngredient(Ingredient ingredient) {
    return IngredientV1Dto.builder()
        .withId(ingredient.getId())
        .withAmount(ingredient.getAmount())
        .withMeasurement(ingredient.getMeasurement())
        .withMultipliable(ingredient.getMultipliable())
        .withPlural(ingredient.getPlural())
        .withSingular(ingredient.getSingular())
        .withSortOrder(ingredient.getSortOrder())
        .withSupermarketAisle(fromSupermarketAisle(ingredient.getSupermarketAisle()))
        .build();
  }

  public static SupermarketAisleV1Dto fromSupermarketAisle(SupermarketAisle aisle) {
    // The aisle must be non-null, so every ingredient passed to fromIngredient needs one.
    return SupermarketAisleV1Dto.builder().withId(aisle.getId()).withName(aisle.getName()).build();
  }

  public static List<FoodTypeV1Dto> fromFoodTypes(List<FoodType> foodTypes) {
    final List<FoodTypeV1Dto> result = new ArrayList<>(foodTypes.size());
    for (FoodType type : foodTypes) {
      result.add(fromFoodType(type));
    }
    return result;
  }

  public static FoodTypeV1Dto fromFoodType(FoodType type) {
    return FoodTypeV1Dto.builder().withId(type.getId()).withTitle(type.getTitle()).build();
  }

  public static FistV1Dto fromFist(Fist fist) {
    // A fist is optional, so null maps to null.
    return fist != null
        ? FistV1Dto.builder()
            .withFat(fist.getFat())
            .withHeavyCarbs(fist.getHeavyCarbs())
            .withLightCarbs(fist.getLightCarbs())
            .withProtein(fist.getProtein())
            .build()
        : null;
  }

  /**
   * Creates a new instance of {@link Recipe} based on a given {@link RecipeV1Dto}.
   *
   * @param dto the basis
   * @return the new {@link Recipe}
   */
  public static Recipe fromRecipeDto(final RecipeV1Dto dto) {
    // Only the ratings, the fist and the nutrition facts may be null. Every list (meal types, food
    // types, tags, phases, pictures, ingredients) must be non-null, or the list converters throw.
    final Recipe recipe = new Recipe();
    recipe.setId(dto.getId());
    recipe.setFavorite(dto.getFavorite());
    recipe.setPublished(dto.isPublished());
    recipe.setTitle(dto.getTitle());
    recipe.setSeoTitle(dto.getSeoTitle());
    recipe.setSeoMetaDescription(dto.getSeoMetaDescription());
    // A recipe keeps at most one meal type, the first one that is not id 9, or id 4 when none
    // remain.
    recipe.setMealTypes(fromMealTypesDto(dto.getMealTypes(), 1));
    recipe.setFoodTypes(fromFoodTypesDto(dto.getFoodTypes()));
    recipe.setLevel(dto.getLevel());
    recipe.setDuration(dto.getDuration());
    recipe.setServings(dto.getServings());
    recipe.setOvenTimeMillis(dto.getOvenTimeMillis());
    recipe.setCookingTimeMillis(dto.getCookingTimeMillis());
    recipe.setDurationMillis(dto.getDurationMillis());
    recipe.setDescription(dto.getDescription());
    recipe.setShortDescription(dto.getShortDescription());
    recipe.setQuickTips(dto.getQuickTips());
    recipe.setFist(fromFistDto(dto.getFist()));
    recipe.setNutritionFacts(fromNutritionFactsDto(dto.getNutritionFacts()));
    recipe.setTags(fromTagsDto(dto.getTags()));
    recipe.setPhases(fromPhasesDto(dto.getPhases()));
    // Each picture gets the recipe id from this DTO. If the DTO id is null, the pictures reference
    // null.
    recipe.setPictures(fromPicturesDto(dto.getPictures(), dto.getId()));
    recipe.setIngredients(fromIngredientsDto(dto.getIngredients()));
    recipe.setFavoriteCount(dto.getFavoriteCount());
    recipe.setRating(fromRatingDto(dto.getRating()));
    recipe.setShopUrl(dto.getShopUrl());
    recipe.setPopularity(dto.getPopularity());
    recipe.setPublishTime(dto.getPublishTime());
    recipe.setUpdateTime(dto.getUpdateTime());
    // The DTO calls this the creation time, while the entity calls it the create time.
    recipe.setCreateTime(dto.getCreationTime());
    // The local update time is seeded from the DTO's update time, so a freshly converted recipe
    // has matching local and remote stamps.
    recipe.setLocalUpdateTime(dto.getUpdateTime());
    return recipe;
  }

  /**
   * Creates a new instance of {@link ContextRating} based on a given {@link ContextRatingV1Dto}.
   *
   * @param dto the basis
   * @return the new {@link ContextRating}
   */
  public static ContextRating fromRatingDto(final ContextRatingV1Dto dto) {

    // A null context rating maps to null, and each nested rating goes through the null-tolerant
    // overload below.
    if (dto == null) {
      return null;
    }
    final ContextRating rating = new ContextRating();
    rating.setOverall(fromRatingDto(dto.getOverall()));
    rating.setOwn(fromRatingDto(dto.getOwn()));
    return rating;
  }

  /**
   * Creates a new instance of {@link Rating} based on a given {@link RatingV1Dto}.
   *
   * @param dto the basis
   * @return the new {@link Rating}
   */
  public static Rating fromRatingDto(final RatingV1Dto dto) {

    if (dto == null) {
      return null;
    }
    final Rating rating = new Rating();
    rating.setId(dto.getId());
    rating.setRating(dto.getRating());
    rating.setMax(dto.getMax());
    rating.setMin(dto.getMin());
    return rating;
  }

  /**
   * Creates a new instance of a list of {@link Ingredient} based on a given list of {@link
   * IngredientV1Dto}.
   *
   * @param dtos the basis
   * @return the new list of {@link Ingredient}.
   */
  public static List<Ingredient> fromIngredientsDto(final List<IngredientV1Dto> dtos) {
    // Each ingredient DTO must carry a supermarket aisle, or the element conversion throws.
    final List<Ingredient> result = new ArrayList<>(dtos.size());
    for (final IngredientV1Dto dto : dtos) {
      result.add(fromIngredientDto(dto));
    }
    return result;
  }

  /**
   * Creates a new instance of an {@link Ingredient} based on a given {@link IngredientV1Dto}.
   *
   * @param dto the basis
   * @return the new {@link Ingredient}
   */
  public static Ingredient fromIngredientDto(final IngredientV1Dto dto) {
    final Ingredient ingredient = new Ingredient();
    ingredient.setSupermarketAisle(fromSupermarketAisleDto(dto.getSupermarketAisle()));
    // The aisle is stored both as an object and as its id. A null aisle on the DTO throws here,
    // and already in fromSupermarketAisleDto, so every ingredient must carry one.
    ingredient.setSupermarketAisleId(dto.getSupermarketAisle().getId());
    ingredient.setId(dto.getId());
    ingredient.setMeasurement(dto.getMeasurement());
    ingredient.setSortOrder(dto.getSortOrder());
    ingredient.setAmount(dto.getAmount());
    ingredient.setMultipliable(dto.getMultipliable());
    ingredient.setPlural(dto.getPlural());
    ingredient.setSingular(dto.getSingular());
    return ingredient;
  }

  /**
   * Creates a new instance of {@link SupermarketAisle} based on a given {@link
   * SupermarketAisleV1Dto}.
   *
   * @param dto the basis
   * @return the new {@link SupermarketAisle}
   */
  public static SupermarketAisle fromSupermarketAisleDto(final SupermarketAisleV1Dto dto) {
    final SupermarketAisle aisle = new SupermarketAisle();
    aisle.setId(dto.getId());
    aisle.setName(dto.getName());
    return aisle;
  }

  /**
   * Creates a new instance of a list of {@link Picture} based on a given list of {@link
   * RecipePictureV1Dto}.
   *
   * @param dtos the basis
   * @return the new list of {@link Picture}.
   */
  public static List<Picture> fromPicturesDto(
      final List<RecipePictureV1Dto> dtos, final Long recipeId) {
    final List<Picture> result = new ArrayList<>(dtos.size());
    for (final RecipePictureV1Dto dto : dtos) {
      result.add(fromPictureDto(dto, recipeId));
    }
    return result;
  }

  /**
   * Creates a new instance of {@link Picture} based on a given{@link RecipePictureV1Dto}.
   *
   * @param dto the basis.
   * @return the new {@link Picture}.
   */
  public static Picture fromPictureDto(final RecipePictureV1Dto dto, final Long recipeId) {
    final Picture picture = new Picture();
    picture.setName(dto.getName());
    picture.setId(dto.getId());
    picture.setThumbnailLocation(dto.getFolder());
    // The one folder value is copied into the thumbnail, the main image and the location. The
    // DTO's location is not read. In the reverse direction, fromPicture fills folder from the
    // thumbnail location.
    picture.setMainImageLocation(dto.getFolder());
    picture.setLocation(dto.getFolder());
    picture.setRecipeId(recipeId);
    return picture;
  }

  /**
   * Creates a new instance of a list of {@link Phase} based on a given list of {@link
   * PhaseV1Dto}.
   *
   * @param dtos the basis
   * @return the new list of {@link Phase}.
   */
  public static List<Phase> fromPhasesDto(final List<PhaseV1Dto> dtos) {
    final List<Phase> result = new ArrayList<>(dtos.size());
    for (final PhaseV1Dto dto : dtos) {
      result.add(fromPhaseDto(dto));
    }
    return result;
  }

  /**
   * Creates a new instance of {@link Phase} based on a given {@link PhaseV1Dto}.
   *
   * @param dto the basis
   * @return a new instance of {@link Phase}
   */
  public static Phase fromPhaseDto(final PhaseV1Dto dto) {
    // A null element maps to null, so fromPhasesDto can return a list that contains nulls.
    if (dto == null) {
      return null;
    }
    final Phase phase = new Phase();
    phase.setId(dto.getId());
    phase.setProgramName(dto.getProgramName());
    phase.setTitle(dto.getTitle());
    phase.setProgramId(dto.getProgramId());
    return phase;
  }

  /**
   * Creates a new instance of a list of {@link Tag} based on a given list of {@link TagV1Dto}.
   *
   * @param dtos the list of {@link TagV1Dto}
   * @return the new list of {@link Tag}
   */
  public static List<Tag> fromTagsDto(final List<TagV1Dto> dtos) {
    final List<Tag> result = new ArrayList<>(dtos.size());
    for (TagV1Dto dto : dtos) {
      result.add(fromTagDto(dto));
    }
    return result;
  }

  /**
   * Creates a new instance of {@link Tag} based on a given {@link TagV1Dto}.
   *
   * @param dto the basis
   * @return a new instance of {@link Tag}
   */
  public static Tag fromTagDto(final TagV1Dto dto) {
    // A null element maps to null, so fromTagsDto can return a list that contains nulls.
    if (dto == null) {
      return null;
    }
    final Tag tag = new Tag();
    tag.setId(dto.getId());
    tag.setName(dto.getName());
    tag.setType(dto.getType());
    return tag;
  }

  /**
   * Creates a new instance of {@link NutritionFacts} based on a given {@link NutritionFactsV1Dto}.
   *
   * @param dto the basis
   * @return a new instance of {@link NutritionFacts}.
   */
  public static NutritionFacts fromNutritionFactsDto(final NutritionFactsV1Dto dto) {
    // Nutrition facts are optional, so null maps to null.
    if (dto == null) {
      return null;
    }
    final NutritionFacts facts = new NutritionFacts();
    facts.setUnsaturatedFat(dto.getUnsaturatedFat());
    facts.setTotalCarbohydrate(dto.getTotalCarbohydrate());
    facts.setTotalFat(dto.getTotalFat());
    facts.setProtein(dto.getProtein());
    facts.setCalories(dto.getCalories());
    facts.setCarbohydrateDietaryFiber(dto.getCarbohydrateDietaryFiber());
    return facts;
  }

  /**
   * Creates a new instance of {@link Fist} based on a given {@link FistV1Dto}.
   *
   * @param dto the basis
   * @return new instance of {@link Fist}
   */
  public static Fist fromFistDto(final FistV1Dto dto) {
    // A fist is optional, so null maps to null.
    if (dto == null) {
      return null;
    }
    final Fist fist = new Fist();
    fist.setProtein(dto.getProtein());
    fist.setLightCarbs(dto.getLightCarbs());
    fist.setHeavyCarbs(dto.getHeavyCarbs());
    fist.setFat(dto.getFat());
    return fist;
  }

  /**
   * Creates a new instance of a list of {@link FoodType} based on a given list of {@link
   * FoodTypeV1Dto}.
   *
   * @param dtos the basis
   * @return a new list of {@link FoodType}
   */
  public static List<FoodType> fromFoodTypesDto(final List<FoodTypeV1Dto> dtos) {
    final List<FoodType> result = new ArrayList<>(dtos.size());
    for (final FoodTypeV1Dto dto : dtos) {
      result.add(fromFoodTypeDto(dto));
    }
    return result;
  }

  /**
   * Creates a new instance of {@link FoodType} based on a given {@link FoodTypeV1Dto}.
   *
   * @param dto the basis
   * @return a new instance of {@link FoodType}
   */
  public static FoodType fromFoodTypeDto(final FoodTypeV1Dto dto) {

    // The DTO must not be null, and a null element in the list throws here.
    final FoodType type = new FoodType();
    type.setId(dto.getId());
    type.setTitle(dto.getTitle());
    return type;
  }

  /**
   * Creates a new instance of a list of {@link MealType} based on a given list of {@link
   * MealTypeV1Dto}.
   *
   * <p>Skips meal types with id 9. If nothing remains, a single meal type with id 4 is used.
   *
   * @param dtos the basis
   * @param limit limit the resulting list to this size, if not 0
   * @return a new instance of a list of {@link MealType} with possible size limitations
   */
  public static List<MealType> fromMealTypesDto(final List<MealTypeV1Dto> dtos, int limit) {
    final List<MealType> result = new ArrayList<>(dtos.size());
    for (MealTypeV1Dto dto : dtos) {
      // Entries with id 9 are dropped before the limit is checked, so they never use up a slot.
      // The id is unboxed through equals, so a meal type with a null id throws here.
      if (dto.getId().equals(9L)) {
        continue;
      }
      result.add(fromMealTypeDto(dto));
      // The limit counts kept entries only, and 0 means no limit. A negative limit never equals
      // the size, so it also keeps everything. Example: ids [9, 2, 3] with limit 1 give [2]; with
      // limit 0 they give [2, 3].
      if (limit != 0 && result.size() == limit) {
        break;
      }
    }
    // The result is never empty. For an empty input, or one holding only id 9, it is a single meal
    // type with id 4 and a null title, since the builder sets only the id.
    if (result.isEmpty()) {
      result.add(fromMealTypeDto(MealTypeV1Dto.builder().withId(4L).build()));
    }
    return result;
  }

  /**
   * Same as the two-argument form with limit 0: id 9 is still skipped and the id-4 fallback still
   * applies, but no count limit is set.
   */
  public static List<MealType> fromMealTypesDto(final List<MealTypeV1Dto> dtos) {

    return fromMealTypesDto(dtos, 0);
  }

  /**
   * Creates a new instance of {@link MealType} based on a given {@link MealTypeV1Dto}.
   *
   * @param dto the basis
   * @return a new instance of {@link MealType} based on a given {@link MealTypeV1Dto}
   */
  public static MealType fromMealTypeDto(final MealTypeV1Dto dto) {
    // There is no null check, so null elements throw. It is also used to build the id-4 fallback,
    // whose title is null.
    final MealType type = new MealType();
    type.setId(dto.getId());
    type.setTitle(dto.getTitle());
    return type;
  }

  /**
   * Creates a new instance of {@link BasketItem} based on a given {@link RecipeBasketV1Dto}.
   *
   * @param dto the basis
   * @return a new instance of {@link BasketItem}
   */
  public static BasketItem fromRecipeBasketDto(final RecipeBasketV1Dto dto) {
    final BasketItem item = new BasketItem();
    item.setId(dto.getId());
    // Basket ingredients are linked to this item through the DTO's own id, not through any id they
    // carry themselves.
    item.setIngredients(fromRecipeBasketIngredientsDto(dto.getIngredients(), dto.getId()));
    item.setRecipe(fromRecipeDto(dto.getRecipe()));
    item.setVisible(dto.getVisible());
    item.setActive(dto.getActive());
    item.setPortions(dto.getPortions());
    // The recipe must be present. A null recipe fails in fromRecipeDto above, and the recipe id is
    // also kept separately on the item.
    item.setRecipeId(dto.getRecipe().getId());
    item.setCreateTime(dto.getCreateTime());
    item.setUpdateTime(dto.getUpdateTime());
    // The local update time starts equal to the server update time, as it does for recipes and
    // basket ingredients.
    item.setLocalUpdateTime(dto.getUpdateTime());

    return item;
  }

  /**
   * Creates a new instance of a list of {@link BasketIngredient} based on a list of {@link
   * RecipeBasketIngredientV1Dto}.
   *
   * @param dtos the basis
   * @param basketItemId {@link BasketIngredient} has to reference this {@link BasketItem} by id
   * @return a new list of {@link BasketIngredient}
   */
  private static List<BasketIngredient> fromRecipeBasketIngredientsDto(
      List<RecipeBasketIngredientV1Dto> dtos, Long basketItemId) {
    // The given id is applied to every converted ingredient, and an empty input gives an empty
    // list.
    List<BasketIngredient> result = new ArrayList<>(dtos.size());
    for (RecipeBasketIngredientV1Dto dto : dtos) {
      result.add(fromRecipeBasketIngredientDto(dto, basketItemId));
    }
    return result;
  }

  /**
   * Creates a new instance of {@link BasketIngredient} based on a given {@link
   * RecipeBasketIngredientV1Dto}.
   *
   * @param dto the basis
   * @param basketItemId {@link BasketIngredient} has to reference this {@link BasketItem} by Id.
   * @return a new instance of {@link BasketIngredient}
   */
  public static BasketIngredient fromRecipeBasketIngredientDto(
      RecipeBasketIngredientV1Dto dto, final Long basketItemId) {
    final BasketIngredient ingredient = new BasketIngredient();
    ingredient.setId(dto.getId());
    ingredient.setIngredientId(dto.getIngredientId());
    ingredient.setDone(dto.getDone());
    // The link comes from the parameter, so the same ingredient DTO can be attached to whichever
    // basket item is being converted.
    ingredient.setBasketItemId(basketItemId);
    ingredient.setCreateTime(dto.getCreateTime());
    ingredient.setUpdateTime(dto.getUpdateTime());
    ingredient.setLocalUpdateTime(dto.getUpdateTime());
    return ingredient;
  }

  /**
   * Creates a new instance of {@link RecipeBasketV1Dto} bases on a given {@link BasketItem}
   *
   * @param item the basis
   * @return new {@link RecipeBasketV1Dto}
   */
  public static RecipeBasketV1Dto fromBasketItem(final BasketItem item) {

    // The recipe and the ingredient list must be non-null. fromRecipe and fromBasketIngredients do
    // not accept null.
    final RecipeBasketV1Dto dto =
        RecipeBasketV1Dto.builder()
            .withId(item.getId())
            .withActive(item.getActive())
            .withCreateTime(item.getCreateTime())
            .withUpdateTime(item.getUpdateTime())
            .withIngredients(fromBasketIngredients(item.getIngredients()))
            .withPortions(item.getPortions())
            .withRecipe(fromRecipe(item.getRecipe()))
            .withVisible(item.getVisible())
            .build();

    return dto;
  }

  /**
   * Transform list of {@link BasketIngredient} into a list of {@link RecipeBasketIngredientV1Dto}
   * based on a given list of {@link BasketIngredient}
   *
   * @param ingredients the basis
   * @return the new list of {@link RecipeBasketIngredientV1Dto}
   */
  public static List<RecipeBasketIngredientV1Dto> fromBasketIngredients(
      List<BasketIngredient> ingredients) {
    List<RecipeBasketIngredientV1Dto> result = new ArrayList<>(ingredients.size());
    for (BasketIngredient ingredient : ingredients) {
      result.add(fromBasketIngredient(ingredient));
    }
    return result;
  }

  /**
   * Creates a new instance of {@link RecipeBasketIngredientV1Dto} based on a given {@link
   * BasketIngredient}.
   *
   * @param ingredient the basis
   * @return the new {@link RecipeBasketIngredientV1Dto}
   */
  private static RecipeBasketIngredientV1Dto fromBasketIngredient(
      final BasketIngredient ingredient) {
    final RecipeBasketIngredientV1Dto dto =
        RecipeBasketIngredientV1Dto.builder()
            .withId(ingredient.getId())
            .withDone(ingredient.getDone())
            .withIngredientId(ingredient.getIngredientId())
            .withRecipeBasketId(ingredient.getBasketItemId())
            .build();
    return dto;
  }

  /**
   * Creates a list of {@link BasketItem} based on a given list of {@link RecipeBasketV1Dto}.
   *
   * @param dtos the basis
   * @return a list of {@link BasketItem}
   */
  public static List<BasketItem> fromRecipeBasketsDto(final List<RecipeBasketV1Dto> dtos) {
    // Each basket DTO must contain a recipe. Every element goes through the full recipe
    // conversion, including the one-meal-type limit.
    final List<BasketItem> result = new ArrayList<>(dtos.size());
    for (final RecipeBasketV1Dto dto : dtos) {
      result.add(fromRecipeBasketDto(dto));
    }
    return result;
  }

  /**
   * Transform a list of {@link BasketItem} into a list of {@link RecipeBasketV1Dto}
   *
   * @param items the basis
   * @return list of {@link RecipeBasketV1Dto}
   */
  public static List<RecipeBasketV1Dto> fromRecipeBaskets(final List<BasketItem> items) {
    final List<RecipeBasketV1Dto> result = new ArrayList<>(items.size());
    for (final BasketItem item : items) {
      final RecipeBasketV1Dto dto = TransformationsV1.fromBasketItem(item);
      result.add(dto);
    }

    return result;
  }

  /**
   * Creates a new instance of a list of {@link Recipe} based on a given list of {@link
   * RecipeV1Dto}.
   *
   * @param dtos the basis
   * @return a list of {@link Recipe}
   */
  public static List<Recipe> fromRecipesDto(final List<RecipeV1Dto> dtos) {
    // Each recipe is converted with the one-meal-type limit of fromRecipeDto.
    final List<Recipe> result = new ArrayList<>(dtos.size());
    for (RecipeV1Dto dto : dtos) {
      result.add(fromRecipeDto(dto));
    }
    return result;
  }
}
