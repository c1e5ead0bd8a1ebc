/*
 * Factory that supplies a new WorkoutSummaryAnimation built from its constructor's default
 * arguments.
 */
package com.beltelio.presentation.features.workout.completed

internal object NewWorkoutSummaryAnimation : () -> WorkoutSummaryAnimation {
    override fun invoke(): WorkoutSummaryAnimation {
        return WorkoutSummaryAnimation()
    }
}
