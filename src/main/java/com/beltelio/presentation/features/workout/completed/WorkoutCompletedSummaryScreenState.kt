/*
 * Screen states for the completed-workout summary: nothing loaded yet, a loaded result, or the
 * offline state.
 */
package com.beltelio.presentation.features.workout.completed

sealed class WorkoutCompletedSummaryScreenState {
    object Idle : WorkoutCompletedSummaryScreenState()

    data class Result(
        val username: String,
        val caloriesBurnt: Int,
        val userIsPremium: Boolean,
        val isFavorite: Boolean,
    ) : WorkoutCompletedSummaryScreenState()

    object Offline : WorkoutCompletedSummaryScreenState()
}
