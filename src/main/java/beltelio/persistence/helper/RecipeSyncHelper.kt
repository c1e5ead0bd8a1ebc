package beltelio.persistence.helper

import androidx.collection.LongSparseArray
import beltelio.persistence.db.LegacyAppDatabase
import beltelio.persistence.entity.recipe.Ingredient

object RecipeSyncHelper {
    @JvmStatic
    fun syncIngredients(db: LegacyAppDatabase, newIngredients: Map<Long, Ingredient>) {
        // Update all ingredients that already exist, insert all that do not exist yet.

        // In order to be able to execute proper look-ups in the Ingredients list, we create an Index Map
        // of IngredientId -> Ingredient
        val existingIngredients = db.ingredientDao().findAllById(java.util.ArrayList(newIngredients.keys))
        // Index of the stored ingredients by id, so each incoming one is classified without
        // another query.
        val existingSyncMap = LongSparseArray<Ingredient>()
        val ingredientsToInsert = mutableListOf<Ingredient>()
        val ingredientsToUpdate = mutableListOf<Ingredient>()
        existingIngredients.forEach{ existingIngredient ->
            existingSyncMap.put(existingIngredient.id.toLong(), existingIngredient)
        }
        // Only newIngredient.id decides the split, not the map key: stored ids go to update, the
        // rest to insert.
        newIngredients.values.forEach { newIngredient ->
            if (existingSyncMap.get(newIngredient.id.toLong()) != null) {
                ingredientsToUpdate.add(newIngredient)
            } else {
                ingredientsToInsert.add(newIngredient)
            }
        }
        // Empty lists are skipped, so no write call is made for them.
        if (ingredientsToInsert.isNotEmpty()) {
            db.ingredientDao().insert(ingredientsToInsert)
        }
        if (ingredientsToUpdate.isNotEmpty()) {
            db.ingredientDao().update(ingredientsToUpdate)
        }
    }
}
