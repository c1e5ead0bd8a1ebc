/*
 * Streak screen states: idle, a loaded streak count with message and description texts, or an
 * error.
 */
package com.beltelio.presentation.features.workout.completed

import com.beltelio.data.entities.Text

sealed interface StreakScreenState {
    object Idle : StreakScreenState
    data class Result(val streak: Int, val message: Text, val description: Text) : StreakScreenState
    object Error : StreakScreenState
}
