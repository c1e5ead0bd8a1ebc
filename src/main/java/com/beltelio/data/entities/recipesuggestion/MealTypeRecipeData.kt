/*
 * Serializable holder pairing a list of MealTypeRecipe maps with suggestion data.
 */
package com.beltelio.data.entities.recipesuggestion

import java.io.Serializable

data class MealTypeRecipeData(
    val mealTypeRecipeWeek: List<MealTypeRecipe>,
    val suggestionData: RecipeSuggestionData
) : Serializable
