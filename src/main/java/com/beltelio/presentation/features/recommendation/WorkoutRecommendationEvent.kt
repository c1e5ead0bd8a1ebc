/*
 * Events raised by the workout recommendation screen. Workout and play clicks carry the item's
 * index, while download and favorite clicks carry only the workout.
 */
package com.beltelio.presentation.features.recommendation

import com.beltelio.compose.misc.Event
import com.beltelio.presentation.features.lists.workout.WorkoutListPresentation

sealed interface WorkoutRecommendationEvent : Event {
    data class WorkoutClick(
        val workout: WorkoutListPresentation,
        val index: Int
    ) : WorkoutRecommendationEvent

    data class PlayClick(
        val workout: WorkoutListPresentation,
        val index: Int
    ) : WorkoutRecommendationEvent

    data class DownloadClick(
        val workout: WorkoutListPresentation
    ) : WorkoutRecommendationEvent

    data class FavoriteClick(
        val workout: WorkoutListPresentation
    ) : WorkoutRecommendationEvent

    /**
     * Shuffle and Close carry no data, so each is a single shared instance.
     */
    object Shuffle : WorkoutRecommendationEvent
    object Close : WorkoutRecommendationEvent
}
