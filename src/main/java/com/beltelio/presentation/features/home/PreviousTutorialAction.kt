/*
 * Each time it is invoked, replaces the shared tutorial state with the value its previous() call
 * returns.
 */
package com.beltelio.presentation.features.home

import androidx.compose.runtime.MutableState

internal class PreviousTutorialAction(
    private val tutorialState: MutableState<TutorialState>
) : () -> Unit {

    override fun invoke() {
        tutorialState.value = tutorialState.value.previous()
    }
}
