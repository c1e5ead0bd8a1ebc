/*
 * Contract the summary screen talks to: load a workout by id, mark it as a favorite, and observe
 * the resulting screen state.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.lifecycle.ViewModel

import com.beltelio.common.models.Workout

import kotlinx.coroutines.flow.StateFlow

abstract class WorkoutCompletedSummaryViewModel : ViewModel() {
    abstract fun load(workoutId: Workout.Id)
    abstract fun favorite()
    abstract val stateFlow: StateFlow<WorkoutCompletedSummaryScreenState>
}
