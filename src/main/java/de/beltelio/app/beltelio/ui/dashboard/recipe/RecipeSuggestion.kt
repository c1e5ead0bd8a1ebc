/*
 * Holds a single suggestion as a pair of meal type id and recipe id.
 */
package de.beltelio.app.beltelio.ui.dashboard.recipe

class RecipeSuggestion(
        val mealTypeId: Long,
        val recipeId: Long
)
