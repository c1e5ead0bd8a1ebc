/*
 * On each invocation, stores the value of tutorialState.value.previous() back into the shared
 * tutorial state.
 */
package com.beltelio.presentation.features.home

import androidx.compose.runtime.MutableState

internal class PreviousTutorialStepAction(
    private val tutorialState: MutableState<TutorialState>
) : () -> Unit {

    override fun invoke() {
        tutorialState.value = tutorialState.value.previous()
    }
}
