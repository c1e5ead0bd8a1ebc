/*
 * Screen states are Idle before loading, Result holding the milestones to show, or Error.
 */
package com.beltelio.presentation.features.workout.completed.milestone

sealed interface WorkoutCompletedMilestonesState {
    object Idle : WorkoutCompletedMilestonesState
    data class Result(val milestones: List<MilestonePresentation>) : WorkoutCompletedMilestonesState
    object Error : WorkoutCompletedMilestonesState
}
