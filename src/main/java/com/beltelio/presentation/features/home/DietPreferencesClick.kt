/*
 * Acts as a no-argument click handler that submits the single OpenDietPreferences event to the
 * home callback.
 */
package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback

internal class DietPreferencesClick(
    private val callback: Callback<HomeEvent>,
) : () -> Unit {
    override fun invoke() {
        callback.submit(HomeEvent.OpenDietPreferences)
    }
}
