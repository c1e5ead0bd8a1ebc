package com.beltelio.data.entities.recipesuggestion

import androidx.collection.LongSparseArray
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import java.io.Serializable

/**
 * Sparse map from Long key to recipe; stored values may be null. LongSparseArray is not
 * Serializable, so its entries are written as a list of keys and values.
 */
class MealTypeRecipe : LongSparseArray<RecipeV1Dto?>(), Serializable {

    private fun writeReplace(): Any = Entries(LongArray(size()) { keyAt(it) }, List(size()) { valueAt(it) })

    private class Entries(val keys: LongArray, val values: List<RecipeV1Dto?>) : Serializable {
        private fun readResolve(): Any = MealTypeRecipe().apply { keys.forEachIndexed { i, key -> put(key, values[i]) } }
    }
}
