/*
 * Lists the states of the coordinator shown after a workout is completed. The sealed hierarchy
 * lets a `when` over it be exhaustive. Only the two badge states carry data.
 */
package com.beltelio.presentation.features.workout.completed

internal sealed interface WorkoutCompletedCoordinatorState {
    object Idle : WorkoutCompletedCoordinatorState
    object Summary : WorkoutCompletedCoordinatorState
    object MilestoneInput : WorkoutCompletedCoordinatorState
    /**
     * Both badge variants expose title and animationUrl, so a consumer can read them without
     * knowing which variant it has.
     */
    sealed class Badges : WorkoutCompletedCoordinatorState {
        abstract val title: String
        abstract val animationUrl: String?
        data class ShowEarnedBadge(
            override val title: String,
            override val animationUrl: String?
        ) : Badges()
        data class ShowBadgeList(
            override val title: String,
            override val animationUrl: String?
        ) : Badges()
    }
    object Finish : WorkoutCompletedCoordinatorState
}
