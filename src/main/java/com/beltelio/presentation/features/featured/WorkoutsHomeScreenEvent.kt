/*
 * Declares the closed set of events raised from the workouts home screen, each a data class
 * carrying the identifiers and flags for one action, or a data object when no data is needed.
 */
package com.beltelio.presentation.features.featured

import com.beltelio.common.models.CarouselItem
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Event

/**
 * Being sealed, a when over this type can be exhaustive without an else branch, so adding a
 * subtype forces every such exhaustive when to handle it.
 */
sealed interface WorkoutsHomeScreenEvent : Event {
    data class OpenWorkoutList(
        val query: String?,
        val sorting: Sorting,
        val rowId: String,
    ) : WorkoutsHomeScreenEvent

    data class OpenWorkout(
        val rowId: String,
        val title: String,
        val workoutId: Workout.Id,
        val recommendationId: String?,
    ) : WorkoutsHomeScreenEvent

    data class PlayWorkout(
        val rowId: String,
        val title: String,
        val workoutId: Workout.Id,
        val recommendationId: String?,
        val isPlayable: Boolean,
    ) : WorkoutsHomeScreenEvent

    /**
     * The download field is nullable, so a handler must accept a workout with no download value.
     */
    data class DownloadWorkout(
        val workoutId: Workout.Id,
        val download: Workout.Download?,
        val isPlayable: Boolean,
    ) : WorkoutsHomeScreenEvent

    data class FavoriteWorkout(
        val rowId: String,
        val title: String,
        val workoutId: Workout.Id,
        val isFavorite: Boolean,
    ) : WorkoutsHomeScreenEvent

    /**
     * Data objects have value equality and a readable toString, with no payload.
     */
    data object OpenWizard : WorkoutsHomeScreenEvent

    data object OpenDownloads : WorkoutsHomeScreenEvent

    data object OpenSearch : WorkoutsHomeScreenEvent

    /**
     * The type does not check itemPosition against any range.
     */
    data class OpenCarouselCardLink(
        val itemPosition: Int,
        val isPremium: Boolean,
        val item: CarouselItem,
    ) : WorkoutsHomeScreenEvent

    data object Unauthorised : WorkoutsHomeScreenEvent
}
