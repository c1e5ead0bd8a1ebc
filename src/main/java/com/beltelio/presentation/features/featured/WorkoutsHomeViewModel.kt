/*
 * Defines the contract for the workouts home screen: the screen observes stateFlow for
 * WorkoutsHomeScreenState updates and calls the favorite and download actions keyed by Workout.Id,
 * or reload.
 */
package com.beltelio.presentation.features.featured

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.StateFlow

abstract class WorkoutsHomeViewModel() : ViewModel() {
    abstract val stateFlow: StateFlow<WorkoutsHomeScreenState>
    abstract fun favoriteWorkout(workoutId: Workout.Id)
    abstract fun reload()
    abstract fun addDownload(workoutId: Workout.Id)
    abstract fun removeDownload(workoutId: Workout.Id)
}
