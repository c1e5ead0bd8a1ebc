/*
 * Declares the workout summary contract: subclasses expose WorkoutSummaryScreenState through
 * stateFlow and implement the load, benchmark update, finish and favorite actions.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

internal abstract class WorkoutSummaryViewModel : ViewModel() {

    abstract val stateFlow: StateFlow<WorkoutSummaryScreenState>

    abstract fun loadWorkoutSummary()

    abstract fun updateTrainingActivityAndDeleteBenchmarkResults()

    abstract fun finish()

    abstract fun favorite()
}
