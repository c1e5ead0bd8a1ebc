/*
 * Models the workouts home screen as exactly one of five states, which the view model publishes
 * through its state flow.
 */
package com.beltelio.presentation.features.featured

import com.beltelio.presentation.features.fitness.compose.FitnessWorkoutsRowPresentation

sealed interface WorkoutsHomeScreenState {
    object Idle : WorkoutsHomeScreenState
    object Loading : WorkoutsHomeScreenState
    data class Result(val rows: List<FitnessWorkoutsRowPresentation>) : WorkoutsHomeScreenState
    object Unauthorised : WorkoutsHomeScreenState
    /**
     * Keeps the thrown cause itself rather than a message.
     */
    data class Error(val cause: Throwable) : WorkoutsHomeScreenState
}
