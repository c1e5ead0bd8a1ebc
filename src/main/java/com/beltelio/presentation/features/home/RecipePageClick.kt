/*
 * Submits a SelectRecipePage event carrying the tapped page's string key to the home callback.
 */
package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback

internal class RecipePageClick(
    private val callback: Callback<HomeEvent>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        callback.submit(HomeEvent.SelectRecipePage(it))
    }
}
