/*
 * Moves the shared tutorial state one stage back, and writing value recomposes whatever reads it.
 */
package com.beltelio.presentation.features.home

import androidx.compose.runtime.MutableState

internal class HomeContentPreviousTutorialSecond(
    private val state: MutableState<TutorialState>,
) : () -> Unit {
    override fun invoke() {
        state.value = state.value.previous()
    }
}
