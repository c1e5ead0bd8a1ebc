/*
 * Steps the shared tutorial state back one stage, and the write to value recomposes its readers.
 */
package com.beltelio.presentation.features.home

import androidx.compose.runtime.MutableState

internal class HomeContentPreviousTutorial(
    private val state: MutableState<TutorialState>,
) : () -> Unit {
    override fun invoke() {
        state.value = state.value.previous()
    }
}
