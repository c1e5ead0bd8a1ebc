/*
 * Rebuilds a WorkoutSummaryAnimation from a saved string by reading the string as an
 * AnimationState constant name.
 */
package com.beltelio.presentation.features.workout.completed

internal object AnimationStateRestore : (String) -> WorkoutSummaryAnimation {
    override fun invoke(restoredString: String): WorkoutSummaryAnimation {
        return WorkoutSummaryAnimation(
            WorkoutSummaryAnimation.AnimationState.valueOf(restoredString)
        )
    }
}
