/*
 * Models the recommendation screen as either a finished result or a loading phase, each still
 * carrying a list of workouts to show.
 */
package com.beltelio.presentation.features.recommendation

import com.beltelio.presentation.features.lists.workout.WorkoutListPresentation

internal sealed interface WorkoutRecommendationState {
    val workouts: List<WorkoutListPresentation>

    data class Result(override val workouts: List<WorkoutListPresentation>) : WorkoutRecommendationState
    data class Loading(override val workouts: List<WorkoutListPresentation>) : WorkoutRecommendationState
}
