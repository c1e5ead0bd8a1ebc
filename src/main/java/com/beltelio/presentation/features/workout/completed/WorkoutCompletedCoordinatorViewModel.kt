/*
 * Declares the abstract coordinator view model: observers read the current
 * WorkoutCompletedCoordinatorState from stateFlow, and subclasses define what start, nextScreen
 * and openBadgeList do.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.UserWorkout
import kotlinx.coroutines.flow.StateFlow

internal abstract class WorkoutCompletedCoordinatorViewModel : ViewModel() {
    abstract val stateFlow: StateFlow<WorkoutCompletedCoordinatorState>

    abstract fun start(userWorkoutId: UserWorkout.Id)

    abstract fun nextScreen()

    abstract fun openBadgeList()
}
