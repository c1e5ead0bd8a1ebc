/*
 * Screen states for benchmark editing: nothing loaded yet, or one benchmark being edited.
 */
package com.beltelio.presentation.features.workout.completed

sealed interface EditBenchmarkScreenState {
    object Idle : EditBenchmarkScreenState
    data class EditBenchmark(val benchmark: BenchmarkPostWorkout) : EditBenchmarkScreenState
}
