/*
 * Base view model that exposes the completed-workout screen state as a StateFlow supplied by
 * implementations.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

internal abstract class WorkoutCompletedViewModel : ViewModel() {

    abstract val stateFlow: StateFlow<WorkoutCompletedScreenState>
}
