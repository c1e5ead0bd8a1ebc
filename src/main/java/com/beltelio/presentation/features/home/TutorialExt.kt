/*
 * Maps each tutorial step to its title and subtitle string resource ids and moves a TutorialState
 * forward or back through the steps by their position numbers. Moving forward from Idle starts at
 * TODAY. Finished stays Finished in both directions. A Tutorial state moves to the step whose
 * position is one higher or lower. Going forward past the last step gives Finished.
 */
package com.beltelio.presentation.features.home

import com.beltelio.shared.R

val TutorialStep.subTitle: Int
    get() =
        when (this) {
            TutorialStep.TODAY -> R.string.tutorial_step_subtitle_1
            TutorialStep.SEE_TIMELINE -> R.string.tutorial_step_subtitle_2
            TutorialStep.DURATION_FILTER -> R.string.tutorial_step_subtitle_3
            TutorialStep.CAROUSEL -> R.string.tutorial_step_subtitle_4
            TutorialStep.PROGRAM_PROGRESS -> R.string.tutorial_step_subtitle_5
            TutorialStep.FAVORITE_DOWNLOAD -> R.string.tutorial_step_subtitle_6
        }

val TutorialStep.title: Int
    get() =
        when (this) {
            TutorialStep.TODAY -> R.string.tutorial_step_title_1
            TutorialStep.SEE_TIMELINE -> R.string.tutorial_step_title_2
            TutorialStep.DURATION_FILTER -> R.string.tutorial_step_title_3
            TutorialStep.CAROUSEL -> R.string.tutorial_step_title_4
            TutorialStep.PROGRAM_PROGRESS -> R.string.tutorial_step_title_5
            TutorialStep.FAVORITE_DOWNLOAD -> R.string.tutorial_step_title_6
        }

/**
 * Ignores the receiver, so every step reports the same count, six with the current enum.
 */
val TutorialStep.totalSteps: Int
    get() = TutorialStep.entries.size

val TutorialStep.isFirstStep
    get() = position == 1

/**
 * Relies on positions running 1 to entries.size without gaps.
 */
val TutorialStep.isLastStep
    get() = position == TutorialStep.entries.size

fun TutorialState.next(): TutorialState =
    when (this) {
        is TutorialState.Idle -> TutorialState.Tutorial(TutorialStep.TODAY)
        is TutorialState.Tutorial -> this.next()
        is TutorialState.Finished -> TutorialState.Finished
    }

fun TutorialState.previous(): TutorialState =
    when (this) {
        is TutorialState.Idle -> TutorialState.Idle
        is TutorialState.Tutorial -> this.previous()
        is TutorialState.Finished -> TutorialState.Finished
    }

fun TutorialState.Tutorial.next(): TutorialState {
    if (step.isLastStep) return TutorialState.Finished
    // For example, CAROUSEL at position 4 finds PROGRAM_PROGRESS at 5. first throws
    // NoSuchElementException if no entry has the following position.
    val nextStep = TutorialStep.values().first { it.position == step.position + 1 }
    return TutorialState.Tutorial(nextStep)
}

fun TutorialState.Tutorial.previous(): TutorialState {
    // Going back from the first step keeps the tutorial on TODAY instead of returning to Idle.
    if (step.isFirstStep) return TutorialState.Tutorial(TutorialStep.TODAY)
    val nextStep = TutorialStep.values().first { it.position == step.position - 1 }
    return TutorialState.Tutorial(nextStep)
}
