/*
 * Represents the fitness workout screen as idle, loading, failed, or a Result holding the items to
 * display.
 */
package com.beltelio.presentation.features.fitness


sealed interface FitnessWorkoutScreenState {
    object Idle : FitnessWorkoutScreenState
    object Loading : FitnessWorkoutScreenState
    object Error : FitnessWorkoutScreenState

    data class Result(
        val fitnessItems: List<FitnessItem>
    ) : FitnessWorkoutScreenState
}
