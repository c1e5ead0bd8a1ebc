/*
 * Contract the screen relies on: it observes the state, loads milestones for a user workout,
 * updates one milestone's count by id, and then submits.
 */
package com.beltelio.presentation.features.workout.completed.milestone

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Count
import kotlinx.coroutines.flow.StateFlow

abstract class WorkoutCompletedMilestonesViewModel : ViewModel() {
    abstract val state: StateFlow<WorkoutCompletedMilestonesState>

    abstract fun loadMilestones(userWorkoutId: Long)
    abstract fun updateCount(milestoneId: Int, count: Count)
    abstract fun submitMilestones()
}
