package com.beltelio.presentation.features.home

import com.beltelio.common.models.LegacyRecipe
import com.beltelio.common.models.Home
import com.beltelio.compose.misc.Callback

private class RecipeClick(
    private val callback: Callback<HomeEvent>,
) : (LegacyRecipe.Id) -> Unit {
    override fun invoke(id: LegacyRecipe.Id) {
        // Always sent with no category, even though the event accepts one.
        callback.submit(HomeEvent.OpenRecipeDetail(id = id, category = null))
    }
}
