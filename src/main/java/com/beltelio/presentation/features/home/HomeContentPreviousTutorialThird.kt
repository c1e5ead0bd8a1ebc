/*
 * Replaces the tutorial state with its previous stage, and the MutableState write recomposes every
 * reader.
 */
package com.beltelio.presentation.features.home

import androidx.compose.runtime.MutableState

internal class HomeContentPreviousTutorialThird(
    private val state: MutableState<TutorialState>,
) : () -> Unit {
    override fun invoke() {
        state.value = state.value.previous()
    }
}
