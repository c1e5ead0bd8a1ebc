/*
 * Moves the shared tutorial state one step back by replacing its value with previous(), which
 * recomposes anything that reads it.
 */
package com.beltelio.presentation.features.home

import androidx.compose.runtime.MutableState

internal class TutorialPreviousClick(
    private val tutorialState: MutableState<TutorialState>,
) : () -> Unit {
    override fun invoke() {
        tutorialState.value = tutorialState.value.previous()
    }
}
