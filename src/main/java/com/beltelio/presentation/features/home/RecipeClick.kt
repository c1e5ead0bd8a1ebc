/*
 * Converts a tapped legacy recipe id into an OpenRecipeDetail event on the home callback; only the
 * id is passed on, not a recipe object.
 */
package com.beltelio.presentation.features.home

import com.beltelio.common.models.LegacyRecipe
import com.beltelio.common.models.Home
import com.beltelio.compose.misc.Callback

internal class RecipeClick(
    private val callback: Callback<HomeEvent>,
) : (LegacyRecipe.Id) -> Unit {
    override fun invoke(id: LegacyRecipe.Id) {
        callback.submit(HomeEvent.OpenRecipeDetail(id = id))
    }
}
