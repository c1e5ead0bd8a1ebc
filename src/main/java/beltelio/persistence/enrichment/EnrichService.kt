package beltelio.persistence.enrichment

import androidx.collection.LongSparseArray
import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.BasketIngredient
import beltelio.persistence.entity.recipe.BasketItem
import beltelio.persistence.entity.recipe.Ingredient
import beltelio.persistence.entity.recipe.Recipe
import beltelio.persistence.entity.recipe.SupermarketAisle

/**
 * EnrichService to provide "enrichment" methods for Recipe & Basket functionality
 */
class EnrichService (private val db: LegacyAppDatabase) {

    /**
     * Helper-Method - adds Ingredient to a BasketIngredient (if it can find it), in Order to
     * provide the amount conversion
     */
    private fun enrichBasketIngredientFromIngredients(basketIngredient: BasketIngredient,
                                                      ingredients: List<Ingredient>) {
        // First match by id wins; with no match the current ingredient reference is left
        // untouched.
        ingredients.firstOrNull { it.id == basketIngredient.ingredientId }
                ?.let { basketIngredient.ingredient = it }
    }

    /**
     * Helper-Method - returns a Map of SupermarketAisles in order to avoid lots of 1:1 db operations
     *
     * @return map: Long -> SupermarketAisle
     */
    private fun getSupermarketAisleMap(): LongSparseArray<SupermarketAisle> {
        val map = LongSparseArray<SupermarketAisle>()
        // A null dao or null result leaves the map empty, so every aisle lookup misses.
        db.supermarketAisleDao()?.findAll()?.forEach { map.put(it.id.toLong(), it) }
        return map
    }

    /**
     * Enriches the given basket item with a recipe. The data structure has to be very rich in all
     * of its fields (nested fields, including recipe objects, images, ...). See the
     * implementation in detail to know which information of the original raw entity model is
     * available
     *
     * @param basketItem basket item of the user
     */
    fun enrichBasketItem(basketItem: BasketItem) {
        // A missing recipe returns early, leaving basketItem.recipe and ingredients as they were.
        val recipeSnapshot: Recipe = db.recipeDao().findById(basketItem.recipeId) ?: return
        // enrichRecipe must run first: it fills recipeSnapshot.ingredients, which the loop below
        // dereferences.
        recipeSnapshot.apply { enrichRecipe(this) }
        basketItem.recipe = recipeSnapshot

        val bItemIngredients = mutableListOf<BasketIngredient>()
        db.basketIngredientDao().findAllForBasketItemId(basketItem.id).forEach { basketIngredient ->
            // recipeSnapshot is nonnull because we checked in findById!
            basketIngredient.basketItem = basketItem
            // Each basket ingredient is matched against the freshly loaded recipe ingredients, not
            // a separate query.
            enrichBasketIngredientFromIngredients(basketIngredient, recipeSnapshot.ingredients!!)
            bItemIngredients.add(basketIngredient)
        }
        // Replaces any earlier list; no stored rows yields an empty list.
        basketItem.ingredients = bItemIngredients
    }

    fun enrichRecipe(recipe: Recipe) {
        recipe.tags = db.tagDao().fetchAllForRecipe(recipe)
        recipe.mealTypes = db.mealTypeDao().fetchAllForRecipe(recipe)
        recipe.foodTypes = db.foodTypeDao().fetchAllForRecipe(recipe)
        recipe.phases = db.phaseDao().fetchAllForRecipe(recipe)
        recipe.ingredients = db.ingredientDao().fetchAllForRecipe(recipe)
        // All aisles are loaded once per recipe, so each ingredient below is resolved in memory
        // rather than by one query each.
        val aisleMap = getSupermarketAisleMap()
        recipe.ingredients?.forEach { ing ->
            ing.supermarketAisle = aisleMap.get(ing.supermarketAisleId.toLong())
        }
        val pictureDao = db.pictureDao()
        recipe.pictures = pictureDao.findAllByRecipeId(recipe.id.toLong())
    }
}
