/*
 * Defines the events of a workout list as one Event interface with nested cases: cases without
 * data are data objects, and cases acting on one workout carry its Workout.Id, most also with a
 * Long index and Filter.Id list.
 */
package com.beltelio.presentation.features.lists.workout

import com.beltelio.common.models.Filter
import com.beltelio.common.models.Workout
import com.beltelio.compose.misc.Event

/**
 * Not sealed, so a when over these cases needs an else branch to be exhaustive.
 */
interface WorkoutListEvent : Event {
    data object OpenFilter : WorkoutListEvent
    data object OpenSorting : WorkoutListEvent
    data object ClearQuery : WorkoutListEvent
    data class OpenSearch(val query: String) : WorkoutListEvent
    /**
     * As a data class, equality compares all four fields, including the filter list element by
     * element.
     */
    data class Favorite(
        val workoutId: Workout.Id,
        val index: Long,
        val isFavorite: Boolean,
        val filterIds: List<Filter.Id>,
    ) : WorkoutListEvent

    data class AddDownload(
        val workoutId: Workout.Id,
        val index: Long,
        val filterIds: List<Filter.Id>,
    ) : WorkoutListEvent

    /**
     * Unlike AddDownload, only the workout id is carried, with no index or filters.
     */
    data class RemoveDownload(val workoutId: Workout.Id) : WorkoutListEvent
    data class CancelDownload(val workoutId: Workout.Id) : WorkoutListEvent
    data class RemoveFilter(val filterId: Filter.Id) : WorkoutListEvent
    data class Play(
        val workoutId: Workout.Id,
        val index: Long,
        val filterIds: List<Filter.Id>,
    ) : WorkoutListEvent

    data object Back : WorkoutListEvent
    data object GoPremium : WorkoutListEvent
    data class ToDetail(
        val workoutId: Workout.Id,
        val index: Long,
        val filterIds: List<Filter.Id>,
    ) : WorkoutListEvent
}
