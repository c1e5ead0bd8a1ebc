/*
 * Models the completed-workout screen as idle, loading, or a result saying whether to show the
 * reminder and streak blocks.
 */
package com.beltelio.presentation.features.workout.completed

import com.beltelio.common.models.User

internal sealed interface WorkoutCompletedScreenState {

    data object Idle : WorkoutCompletedScreenState

    data object Loading : WorkoutCompletedScreenState

    data class Result(
        val shouldDisplayReminder: Boolean,
        val shouldDisplayStreak: Boolean,
        val accessScope: User.AccessScope?,
    ) : WorkoutCompletedScreenState
}
