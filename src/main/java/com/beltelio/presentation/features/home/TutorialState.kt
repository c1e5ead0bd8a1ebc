/*
 * Three states of the home tutorial: not started, showing a step, finished.
 */
package com.beltelio.presentation.features.home

sealed interface TutorialState {
    data object Idle : TutorialState
    data class Tutorial(val step: TutorialStep) : TutorialState
    data object Finished : TutorialState
}
