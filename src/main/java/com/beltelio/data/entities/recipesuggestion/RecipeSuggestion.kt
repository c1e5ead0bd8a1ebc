/*
 * Serializable pair of a meal type id and a recipe id.
 */
package com.beltelio.data.entities.recipesuggestion

import java.io.Serializable

data class RecipeSuggestion(
    val mealTypeId: Long,
    val recipeId: Long
) : Serializable
