/*
 * Forwards a favorite tap on a recipe row as a FavoriteRecipe event holding that same recipe item,
 * through the home callback.
 */
package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback

internal class FavoriteRecipeClick(
    private val callback: Callback<HomeEvent>,
) : (HomeViewData.Section.Recipes.Recipe) -> Unit {
    override fun invoke(recipe: HomeViewData.Section.Recipes.Recipe) {
        callback.submit(HomeEvent.FavoriteRecipe(recipe = recipe))
    }
}
