package com.beltelio.data.entities.recipesuggestion

import androidx.collection.LongSparseArray
import beltelio.rest.dto.v1.recipe.RecipeV1Dto
import java.io.Serializable

/**
 * Sparse map from Long key to recipe; stored values may be null.
 */
class MealTypeRecipe : LongSparseArray<RecipeV1Dto?>(), Serializable
