/*
 * Callbacks a recipe card raises to replace, favorite or open a recipe, each given the recipe's id
 * and title.
 */
package com.beltelio.presentation.features.today.recipe

interface RecipeClickListener {
    fun onReplaceRecipeClicked(recipeId: Long, recipeMealTypeId: Long, recipeTitle: String)

    fun onFavoriteRecipeClicked(recipeId: Long, recipeTitle: String, isFavorite: Boolean)

    fun onOpenRecipeClicked(recipeId: Long, recipeTitle: String)
}
