/*
 * Reconciles locally stored basket items, recipes and lookup entities (tags, meal types, food
 * types, phases, supermarket aisles) with lists received from the API. The generic path builds an
 * id map of the database rows, inserts entities whose id is unknown and updates those that differ
 * by equals; lookup syncs are wrapped in SyncedTask objects that do nothing until execute is
 * called. Basket sync matches API items to local ones by id, then addAndUpdate stores new items
 * through store, which writes each recipe with all its link rows, and applies server changes only
 * when their timestamps are newer. The remaining public methods flip done, visible and portion
 * state and stamp local update times that later syncs compare against.
 */
package beltelio.persistence.helper;

import androidx.collection.LongSparseArray;

import com.beltelio.logger.Logger;

import beltelio.persistence.dao.BaseDao;
import beltelio.persistence.dao.recipe.FoodTypeDao;
import beltelio.persistence.dao.recipe.MealTypeDao;
import beltelio.persistence.dao.recipe.PhaseDao;
import beltelio.persistence.dao.recipe.TagDao;
import beltelio.persistence.db.LegacyAppDatabase;
import beltelio.persistence.entity.IdEntity;
import beltelio.persistence.entity.recipe.BasketIngredient;
import beltelio.persistence.entity.recipe.BasketItem;
import beltelio.persistence.entity.recipe.FoodType;
import beltelio.persistence.entity.recipe.Ingredient;
import beltelio.persistence.entity.recipe.MealType;
import beltelio.persistence.entity.recipe.Phase;
import beltelio.persistence.entity.recipe.Recipe;
import beltelio.persistence.entity.recipe.SupermarketAisle;
import beltelio.persistence.entity.recipe.Tag;
import beltelio.persistence.transformation.RecipeTransformation;
import beltelio.rest.dto.v1.recipe.FoodTypeV1Dto;
import beltelio.rest.dto.v1.recipe.MealTypeV1Dto;
import beltelio.rest.dto.v1.recipe.PhaseV1Dto;
import beltelio.rest.dto.v1.recipe.TagV1Dto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static methods; each one writes through the DAOs of the database passed to it.
 */
public class SyncHelper {

    /**
     * Inserts API entities whose id is absent locally and updates those present but unequal; rows
     * missing from the API list are never deleted.
     */
    public static <T extends IdEntity> void syncEntities(List<T> databaseEntities, List<T> apiEntities, BaseDao<T> baseDao) {
        performSync(databaseEntities, apiEntities, baseDao);
    }

    /**
     * updateMap is keyed by the API item, with its local counterpart as the value. A server change
     * wins only when both timestamps exist and the server updateTime is strictly greater: server
     * 2000 against local 1500 updates, while 2000 against 2000 is skipped. Returns true when items
     * were added or when items or ingredients were updated.
     */
    private static boolean addAndUpdate(LegacyAppDatabase db, Map<BasketItem, BasketItem> updateMap, List<BasketItem> addList) {
        boolean itemsChanged = false;
        if (!addList.isEmpty()) {
            // Runs before the insert so that existing basket ingredients sharing these ingredient
            // ids are passed to updateAffectedBasketIngredients.
            undoDoneRecipes(db, addList);
            store(db, addList);
            itemsChanged = true;
        }
        if (!updateMap.isEmpty()) {
            List<BasketItem> itemsToUpdate = new ArrayList<>();
            List<BasketIngredient> ingredientsToUpdate = new ArrayList<>();
            for (Map.Entry<BasketItem, BasketItem> entry : updateMap.entrySet()) {
                BasketItem newBasketItem = entry.getKey();
                BasketItem oldBasketItem = entry.getValue();

                // A local item whose recipe or ingredients were not loaded by enrichment cannot be
                // compared, so it is deleted and skipped, and its API item is not stored in this
                // pass.
                if (oldBasketItem.getIngredients() == null || oldBasketItem.getRecipe() == null) {
                    db.basketItemDao().delete(oldBasketItem);
                    Logger.INSTANCE.i("Local BasketItem was invalid and was deleted (Id: " + oldBasketItem.getId() + ")");
                    continue;
                }

                // A null timestamp on either side keeps the local row unchanged.
                if (newBasketItem.getUpdateTime() != null && oldBasketItem.getLocalUpdateTime() != null) {
                    if (newBasketItem.getUpdateTime() > oldBasketItem.getLocalUpdateTime()) {
                        itemsToUpdate.add(newBasketItem);
                    }
                }

                // Ingredients are matched by id in a nested scan; an API ingredient with no local
                // match is not inserted here, and break stops at the first match.
                for (BasketIngredient newIng : newBasketItem.getIngredients()) {
                    for (BasketIngredient oldIng : oldBasketItem.getIngredients()) {
                        if (newIng.getId().equals(oldIng.getId())) {
                            if (newIng.getUpdateTime() != null && oldIng.getLocalUpdateTime() != null) {
                                if (newIng.getUpdateTime() > oldIng.getLocalUpdateTime()) {
                                    ingredientsToUpdate.add(newIng);
                                }
                            }
                            break;
                        }
                    }
                }
            }
            if (!itemsToUpdate.isEmpty()) {
                db.basketItemDao().update(itemsToUpdate);
                itemsChanged = true;
            }
            if (!ingredientsToUpdate.isEmpty()) {
                db.basketIngredientDao().update(ingredientsToUpdate);
                itemsChanged = true;
            }
        }
        return itemsChanged;
    }

    /**
     * Deduplicates by equals through List.contains, so the cost is quadratic and the first
     * occurrence keeps its position.
     */
    private static <T> void addElements(List<T> target, List<T> source) {
        for (T element : source) {
            if (!target.contains(element)) {
                target.add(element);
            }
        }
    }

    /**
     * Hard-deletes the items and every basket ingredient attached to those basket item ids.
     */
    public static void deleteBasketsById(LegacyAppDatabase db, List<Long> ids) {
        db.basketItemDao().deleteByIds(ids);
        db.basketIngredientDao().deleteAllForBasketItemIds(ids);
    }

    /**
     * Collects the ids and delegates, so an empty list still issues both DAO calls with no ids.
     */
    public static void logicalDeleteBaskets(LegacyAppDatabase db, List<BasketItem> baskets) {
        List<Long> ids = new ArrayList<>();
        for (BasketItem basketItem : baskets) {
            ids.add(basketItem.getId());
        }
        logicalDeleteBasketsById(db, ids);
    }

    /**
     * Items are only marked deleted through logicalDelete, but their basket ingredients are
     * removed physically.
     */
    public static void logicalDeleteBasketsById(LegacyAppDatabase db, List<Long> ids) {
        db.basketItemDao().logicalDelete(ids);
        db.basketIngredientDao().deleteAllForBasketItemIds(ids);
    }

    /**
     * Example: database ids {1,2} and API ids {2,3} insert 3, update 2 only if it is not equal to
     * the stored row, and leave 1 untouched. The same absent id appearing twice in the API list is
     * added to the insert list twice.
     */
    private static <T extends IdEntity> void performSync(List<T> databaseEntities, List<T> apiEntities, BaseDao<T> baseDao) {
        // Creating map of old entities
        LongSparseArray<T> databaseMap = new LongSparseArray<T>();
        for (T databaseEntity : databaseEntities) {
            databaseMap.put(databaseEntity.getId(), databaseEntity);
        }

        // Compare
        List<T> addList = new ArrayList<>();
        List<T> updateList = new ArrayList<>();
        for (T apiEntity : apiEntities) {
            if (databaseMap.get(apiEntity.getId()) != null) {
                if (!apiEntity.equals(databaseMap.get(apiEntity.getId()))) {
                    updateList.add(apiEntity);
                }
            } else {
                addList.add(apiEntity);
            }
        }

        // Store
        if (!addList.isEmpty()) {
            baseDao.insert(addList);
        }
        if (!updateList.isEmpty()) {
            baseDao.update(updateList);
        }
    }

    /**
     * Inserts one entity at a time, so a failure skips only that entity; the exception is logged
     * and swallowed, and the remaining entities still get stored.
     */
    private static <T> void securedInsert(List<T> entities, BaseDao<T> baseDao) {
        for (T entity : entities) {
            try {
                baseDao.insert(entity);
            } catch (Exception e) {
                Logger.INSTANCE.e("Gender parsing failed", e);
            }
        }
    }

    /**
     * Enrichment loads each item's ingredients, which setItemsAsInvisible walks to hide them too.
     * An empty result returns early without writing anything, and the same list object is
     * returned.
     */
    public static List<BasketItem> setAndGetDoneBasketItemsInvisibleByRecipeId(LegacyAppDatabase db, Long recipeId) {
        List<BasketItem> basketItems = db.basketItemDao().findAllDoneByRecipeId(recipeId);
        if (basketItems.isEmpty()) {
            return basketItems;
        }

        for (BasketItem basketItem : basketItems) {
            db.getEnrichService().enrichBasketItem(basketItem);
        }
        setItemsAsInvisible(db, basketItems, true);
        return basketItems;
    }

    /**
     * Stores the done flag on the given ingredients, then loads every basket item that is already
     * done (or not done) and sets active to the opposite of done. forcedUpdate stamps local times,
     * so server versions with an older updateTime are ignored by addAndUpdate.
     */
    public static List<BasketItem> setIngredientAsDone(LegacyAppDatabase db, List<BasketIngredient> basketIngredients, boolean done, boolean forcedUpdate) {
        for (BasketIngredient basketIngredient : basketIngredients) {
            basketIngredient.setDone(done);
            if (forcedUpdate) {
                basketIngredient.setLocalUpdateTime(System.currentTimeMillis());
            }
        }
        db.basketIngredientDao().update(basketIngredients);
        List<BasketItem> parentBasketItemsOfIngredient;
        if (done) {
            parentBasketItemsOfIngredient = db.basketItemDao().findAllDone();
        } else {
            parentBasketItemsOfIngredient = db.basketItemDao().findAllNotDone();
        }
        for (BasketItem basketItem : parentBasketItemsOfIngredient) {
            basketItem.setActive(!done);
            if (forcedUpdate) {
                basketItem.setLocalUpdateTime(System.currentTimeMillis());
            }
        }
        // The ingredient update above runs unconditionally, but the item update is skipped when
        // the query found nothing.
        if (!parentBasketItemsOfIngredient.isEmpty()) {
            db.basketItemDao().update(parentBasketItemsOfIngredient);
        }

        return parentBasketItemsOfIngredient;
    }

    public static void setIngredientsAsInvisible(LegacyAppDatabase db, List<BasketIngredient> basketIngredients, boolean forcedUpdate) {
        for (BasketIngredient basketIngredient : basketIngredients) {
            basketIngredient.setVisible(false);
            if (forcedUpdate) {
                basketIngredient.setLocalUpdateTime(System.currentTimeMillis());
            }
        }
        if (!basketIngredients.isEmpty()) {
            db.basketIngredientDao().update(basketIngredients);
        }
    }

    /**
     * Requires each item's ingredients list to be loaded, because it is iterated to hide the
     * ingredients as well. Each ingredient list is written separately before the items are updated
     * in one batch.
     */
    public static void setItemsAsInvisible(LegacyAppDatabase db, List<BasketItem> basketItems, boolean forcedUpdate) {
        for (BasketItem basketItem : basketItems) {
            basketItem.setVisible(false);
            if (forcedUpdate) {
                basketItem.setLocalUpdateTime(System.currentTimeMillis());
            }
            setIngredientsAsInvisible(db, basketItem.getIngredients(), forcedUpdate);
        }
        if (!basketItems.isEmpty()) {
            db.basketItemDao().update(basketItems);
        }
    }

    /**
     * Inserts the items, then gathers across all items their recipes, ingredients, aisles, lookup
     * entities and link rows before storing them in one pass per kind. Ingredients and aisles are
     * stored first, and the lookup syncs run before their link rows are inserted.
     */
    public static void store(LegacyAppDatabase db, List<BasketItem> apiBasketItems) {
        db.basketItemDao().insert(apiBasketItems);
        // Ingredients
        List<SupermarketAisle> aisles = new ArrayList<>();
        Map<Long, Ingredient> ingredients = new HashMap<>();
        // Raw lists are used because each one only flows into its own DAO through securedInsert.
        List recipeIngredients = new ArrayList<>();
        List recipeTags = new ArrayList<>();
        List recipePhases = new ArrayList<>();
        List recipeFoodTypes = new ArrayList<>();
        List recipeMealTypes = new ArrayList<>();
        List pictures = new ArrayList<>();
        List<BasketIngredient> basketIngredients = new ArrayList<>();
        List<Tag> tagsToStore = new ArrayList<>();
        List<MealType> mealTypesToStore = new ArrayList<>();
        List<FoodType> foodTypesToStore = new ArrayList<>();
        List<Phase> phasesToStore = new ArrayList<>();
        Set<Long> aisleIds = new HashSet<>();
        for (BasketItem apiBasket : apiBasketItems) {
            Recipe recipe = apiBasket.getRecipe();
            db.recipeDao().insert(recipe);
            addElements(tagsToStore, recipe.getTags());
            addElements(mealTypesToStore, recipe.getMealTypes());
            addElements(foodTypesToStore, recipe.getFoodTypes());
            addElements(phasesToStore, recipe.getPhases());
            for (Ingredient apiIngredient : recipe.getIngredients()) {
                // The map keeps the last ingredient seen for each id, while aisles are
                // deduplicated by id with the first occurrence kept.
                ingredients.put(apiIngredient.getId(), apiIngredient);
                if (!aisleIds.contains(apiIngredient.getSupermarketAisle().getId())) {
                    aisleIds.add(apiIngredient.getSupermarketAisle().getId());
                    aisles.add(apiIngredient.getSupermarketAisle());
                }
            }
            for (BasketIngredient basketIngredient : apiBasket.getIngredients()) {
                // An inactive API item has all of its basket ingredients marked done before they
                // are inserted.
                if (!apiBasket.getActive()) {
                    basketIngredient.setDone(true);
                }
                // Only basket ingredients whose ingredient id belongs to some recipe collected so
                // far (in this or an earlier item) are inserted.
                if (ingredients.containsKey(basketIngredient.getIngredientId())) {
                    basketIngredients.add(basketIngredient);
                }
            }
            recipeIngredients.addAll(recipe.getRecipeIngredients());
            recipePhases.addAll(recipe.getRecipePhases());
            recipeFoodTypes.addAll(recipe.getRecipeFoodTypes());
            recipeTags.addAll(recipe.getRecipeTags());
            recipeMealTypes.addAll(recipe.getRecipeMealTypes());
            pictures.addAll(recipe.getPictures());
        }

        RecipeSyncHelper.syncIngredients(db, ingredients);
        syncSupermarketAisles(db, aisles);
        securedInsert(recipeIngredients, db.recipeIngredientDao());
        securedInsert(basketIngredients, db.basketIngredientDao());
        securedInsert(pictures, db.pictureDao());
        // The SyncedTask factories defer their work, so execute is called immediately to apply it
        // within this store.
        syncTags(tagsToStore, db.tagDao()).execute();
        syncMealTypes(mealTypesToStore, db.mealTypeDao()).execute();
        syncFoodTypes(foodTypesToStore, db.foodTypeDao()).execute();
        syncPhases(phasesToStore, db.phaseDao()).execute();
        securedInsert(recipeTags, db.recipeTagDao());
        securedInsert(recipePhases, db.recipePhaseDao());
        securedInsert(recipeFoodTypes, db.recipeFoodTypeDao());
        securedInsert(recipeMealTypes, db.recipeMealTypeDao());
    }

    /**
     * Same pipeline as store, minus the basket item and basket ingredient rows.
     */
    public static void storeRecipes(LegacyAppDatabase db, List<Recipe> apiRecipes) {
        // Ingredients
        List<SupermarketAisle> aisles = new ArrayList<>();
        Map<Long, Ingredient> ingredients = new HashMap<>();
        List recipeIngredients = new ArrayList<>();
        List recipeTags = new ArrayList<>();
        List recipePhases = new ArrayList<>();
        List recipeFoodTypes = new ArrayList<>();
        List recipeMealTypes = new ArrayList<>();
        List pictures = new ArrayList<>();
        List<Tag> tagsToStore = new ArrayList<>();
        List<MealType> mealTypesToStore = new ArrayList<>();
        List<FoodType> foodTypesToStore = new ArrayList<>();
        List<Phase> phasesToStore = new ArrayList<>();
        Set<Long> aisleIds = new HashSet<>();
        for (Recipe recipe : apiRecipes) {
            db.recipeDao().insert(recipe);
            addElements(tagsToStore, recipe.getTags());
            addElements(mealTypesToStore, recipe.getMealTypes());
            addElements(foodTypesToStore, recipe.getFoodTypes());
            addElements(phasesToStore, recipe.getPhases());
            for (Ingredient apiIngredient : recipe.getIngredients()) {
                ingredients.put(apiIngredient.getId(), apiIngredient);
                if (!aisleIds.contains(apiIngredient.getSupermarketAisle().getId())) {
                    aisleIds.add(apiIngredient.getSupermarketAisle().getId());
                    aisles.add(apiIngredient.getSupermarketAisle());
                }
            }
            recipeIngredients.addAll(recipe.getRecipeIngredients());
            recipePhases.addAll(recipe.getRecipePhases());
            recipeFoodTypes.addAll(recipe.getRecipeFoodTypes());
            recipeTags.addAll(recipe.getRecipeTags());
            recipeMealTypes.addAll(recipe.getRecipeMealTypes());
            pictures.addAll(recipe.getPictures());
        }

        RecipeSyncHelper.syncIngredients(db, ingredients);
        syncSupermarketAisles(db, aisles);
        securedInsert(recipeIngredients, db.recipeIngredientDao());
        securedInsert(pictures, db.pictureDao());
        syncTags(tagsToStore, db.tagDao()).execute();
        syncMealTypes(mealTypesToStore, db.mealTypeDao()).execute();
        syncFoodTypes(foodTypesToStore, db.foodTypeDao()).execute();
        syncPhases(phasesToStore, db.phaseDao()).execute();
        securedInsert(recipeTags, db.recipeTagDao());
        securedInsert(recipePhases, db.recipePhaseDao());
        securedInsert(recipeFoodTypes, db.recipeFoodTypeDao());
        securedInsert(recipeMealTypes, db.recipeMealTypeDao());
    }

    /**
     * Matched local items are enriched so that addAndUpdate can inspect their recipe and
     * ingredients; unmatched API items are added, and local items absent from the API are kept.
     * Map keys use BasketItem equals and hashCode, so API items that compare equal share one
     * entry.
     */
    public static boolean sync(LegacyAppDatabase db, List<BasketItem> apiBasketItems) {
        // Compare
        List<BasketItem> currentNotDeleted = db.basketItemDao().findAll();
        Map<BasketItem, BasketItem> updateList = new HashMap<>();
        List<BasketItem> addElements = new ArrayList<>();
        boolean found;
        for (BasketItem apiBasketItem : apiBasketItems) {
            found = false;
            // Update of matching ID which isn't deleted
            for (BasketItem currentItem : currentNotDeleted) {
                if (apiBasketItem.getId().equals(currentItem.getId())) {
                    db.getEnrichService().enrichBasketItem(currentItem);
                    updateList.put(apiBasketItem, currentItem);
                    found = true;
                    break;
                }
            }
            if (!found) {
                addElements.add(apiBasketItem);
            }
        }
        // Store
        return addAndUpdate(db, updateList, addElements);
    }

    /**
     * Returns a deferred task; findAll is read only when execute runs, and execute does nothing if
     * the list is null or empty or the dao is null.
     */
    public static SyncedTask syncFoodTypes(final List<FoodType> foodTypesToStore, final FoodTypeDao dao) {
        return new SyncedTask() {
            @Override
            public void execute() {
                if (foodTypesToStore != null && !foodTypesToStore.isEmpty() && dao != null) {
                    List<FoodType> currentElements = dao.findAll();
                    syncEntities(currentElements, foodTypesToStore, dao);
                }
            }
        };
    }

    /**
     * The DTO conversion happens at call time, while the database work waits for execute.
     */
    public static SyncedTask syncFoodTypesDto(final List<FoodTypeV1Dto> foodTypesV1DtoList, final FoodTypeDao dao) {
        final List<FoodType> foodTypesToStore = RecipeTransformation.fromFoodTypesDto(foodTypesV1DtoList);
        return syncFoodTypes(foodTypesToStore, dao);
    }

    /**
     * Same deferred pattern as syncFoodTypes, for meal types.
     */
    public static SyncedTask syncMealTypes(final List<MealType> mealTypesToStore, final MealTypeDao dao) {
        return new SyncedTask() {
            @Override
            public void execute() {
                if (mealTypesToStore != null && !mealTypesToStore.isEmpty() && dao != null) {
                    List<MealType> currentElements = dao.findAll();
                    syncEntities(currentElements, mealTypesToStore, dao);
                }
            }
        };
    }

    public static SyncedTask syncMealTypesDto(final List<MealTypeV1Dto> mealTypesV1DtoList, final MealTypeDao dao) {
        final List<MealType> mealTypesToStore = RecipeTransformation.fromMealTypesDto(mealTypesV1DtoList);
        return syncMealTypes(mealTypesToStore, dao);
    }

    /**
     * Same deferred pattern as syncFoodTypes, for phases.
     */
    public static SyncedTask syncPhases(final List<Phase> phasesToStore, final PhaseDao dao) {
        return new SyncedTask() {
            @Override
            public void execute() {
                if (phasesToStore != null && !phasesToStore.isEmpty() && dao != null) {
                    List<Phase> currentElements = dao.findAll();
                    syncEntities(currentElements, phasesToStore, dao);
                }
            }
        };
    }

    public static SyncedTask syncPhasesDto(final List<PhaseV1Dto> phasesV1DtoList, final PhaseDao dao) {
        final List<Phase> phasesToStore = RecipeTransformation.fromPhasesDto(phasesV1DtoList);
        return syncPhases(phasesToStore, dao);
    }

    /**
     * Same add-or-update rule as performSync, but presence is tested with indexOfKey instead of a
     * non-null get.
     */
    private static void syncSupermarketAisles(LegacyAppDatabase db, List<SupermarketAisle> aisles) {
        // Database list
        List<SupermarketAisle> supermarketAisleList = db.supermarketAisleDao().findAll();

        // Creating map of old aisles
        LongSparseArray<SupermarketAisle> databaseAislesMap = new LongSparseArray<>();
        for (SupermarketAisle aisle : supermarketAisleList) {
            databaseAislesMap.put(aisle.getId(), aisle);
        }

        // Compare
        List<SupermarketAisle> addList = new ArrayList<>();
        List<SupermarketAisle> updateList = new ArrayList<>();
        for (SupermarketAisle aisle : aisles) {
            if (databaseAislesMap.indexOfKey(aisle.getId()) >= 0) {
                if (!aisle.equals(databaseAislesMap.get(aisle.getId()))) {
                    updateList.add(aisle);
                }
            } else {
                addList.add(aisle);
            }
        }

        // Store
        if (!addList.isEmpty()) {
            db.supermarketAisleDao().insert(addList);
        }
        if (!updateList.isEmpty()) {
            db.supermarketAisleDao().update(updateList);
        }
    }

    /**
     * Same deferred pattern as syncFoodTypes, for tags.
     */
    public static SyncedTask syncTags(final List<Tag> tagsToStore, final TagDao dao) {
        return new SyncedTask() {
            @Override
            public void execute() {
                if (tagsToStore != null && !tagsToStore.isEmpty() && dao != null) {
                    List<Tag> currentElements = dao.findAll();
                    syncEntities(currentElements, tagsToStore, dao);
                }
            }
        };
    }

    public static SyncedTask syncTagsDto(final List<TagV1Dto> tagsV1DtoList, final TagDao dao) {
        final List<Tag> tagsToStore = RecipeTransformation.fromTagsDto(tagsV1DtoList);
        return syncTags(tagsToStore, dao);
    }

    /**
     * Makes one DAO call per ingredient of every item, each with a fresh timestamp, so a repeated
     * ingredient id is processed repeatedly.
     */
    public static void undoDoneRecipes(LegacyAppDatabase db, List<BasketItem> apiBasketItems) {
        for (BasketItem apiBasketItem : apiBasketItems) {
            for (BasketIngredient apiBasketIngredient : apiBasketItem.getIngredients()) {
                db.basketIngredientDao().updateAffectedBasketIngredients(System.currentTimeMillis(), apiBasketIngredient.getIngredientId());
            }
        }
    }

    /**
     * When the portions change, the item is stored with a new local time, and an increase (for
     * example 2 to 4) also passes its ingredients to updateAffectedBasketIngredients, while 4 to 2
     * only updates the item. Equal portions logically delete the item. Both the current and the
     * new portions must be non-null, since equals and unboxing use them.
     */
    public static void updatePortions(LegacyAppDatabase db, BasketItem currentItem, Integer portions) {
        if (!currentItem.getPortions().equals(portions)) {
            Integer oldPortions = currentItem.getPortions();
            currentItem.setPortions(portions);
            currentItem.setLocalUpdateTime(System.currentTimeMillis());
            db.basketItemDao().update(currentItem);
            if (portions > oldPortions) {
                for (BasketIngredient ingredient : currentItem.getIngredients()) {
                    db.basketIngredientDao().updateAffectedBasketIngredients(System.currentTimeMillis(), ingredient.getIngredientId());
                }
            }
        } else {
            logicalDeleteBaskets(db, Collections.singletonList(currentItem));
        }
    }

    /**
     * Like the list-based sync, but also copies the recipe favorite flag from the API onto matched
     * local recipes and can remove stale items. currentElements collects the ids of matched and
     * new items: with local {1,2} and API {2,5}, removeBasketItems hard-deletes item 1 and its
     * ingredients.
     */
    public static void sync(LegacyAppDatabase db, BasketItem[] apiBasketItems, List<BasketItem> currentBasketItemsAsList, boolean removeBasketItems) {
        // Compare
        Map<BasketItem, BasketItem> updateList = new HashMap<>();
        List<BasketItem> addElements = new ArrayList<>();
        List<Long> currentElements = new ArrayList<>();
        boolean found;
        for (BasketItem apiBasketItem : apiBasketItems) {
            found = false;
            for (BasketItem currentBasketItem : currentBasketItemsAsList) {
                if (apiBasketItem.getId().equals(currentBasketItem.getId())) {
                    db.getEnrichService().enrichBasketItem(currentBasketItem);
                    updateList.put(apiBasketItem, currentBasketItem);
                    currentElements.add(currentBasketItem.getId());
                    // The favorite flag is copied only when both recipes are loaded, and the
                    // recipe row is written right away, separately from the basket update.
                    if (currentBasketItem.getRecipe() != null && apiBasketItem.getRecipe() != null && currentBasketItem.getRecipe().getFavorite() != apiBasketItem.getRecipe().getFavorite()) {
                        currentBasketItem.getRecipe().setFavorite(apiBasketItem.getRecipe().getFavorite());
                        db.recipeDao().update(currentBasketItem.getRecipe());
                    }
                    found = true;
                    break;
                }
            }
            if (!found) {
                currentElements.add(apiBasketItem.getId());
                addElements.add(apiBasketItem);
            }
        }
        if (removeBasketItems) {
            List<Long> deleteElements = new ArrayList<>();
            for (BasketItem basketItem : currentBasketItemsAsList) {
                if (!currentElements.contains(basketItem.getId())) {
                    deleteElements.add(basketItem.getId());
                }
            }
            if (!deleteElements.isEmpty()) {
                db.basketItemDao().deleteByIds(deleteElements);
                db.basketIngredientDao().deleteAllForBasketItemIds(deleteElements);
            }
        }

        // Unlike the list-based sync, the change flag from addAndUpdate is discarded.
        addAndUpdate(db, updateList, addElements);
    }
}
