package com.beltelio.presentation.features.workout.completed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

internal abstract class WorkoutCompletedCoordinatorViewModel : ViewModel() {
    /**
     * New collectors immediately receive the current state, since a StateFlow always holds one.
     */
    abstract val stateFlow: StateFlow<WorkoutCompletedCoordinatorState>

    abstract fun start(userWorkoutId: WorkoutId)

    abstract fun nextScreen()

    abstract fun openBadgeList()
}
