/*
 * Represents the workout list screen as Idle, Finish, or Result, which carries the paged workouts,
 * whether a query is active and the active filter chips.
 */
package com.beltelio.presentation.features.workout

import androidx.paging.PagingData
import com.beltelio.presentation.features.filters.FilterChipPresentation

sealed class WorkoutListState {

    object Idle : WorkoutListState()
    data class Result(val pagingData: PagingData<WorkoutListModel>,
                      val queryIsActive: Boolean,
                      val activeFilters: List<FilterChipPresentation>) : WorkoutListState()
    object Finish : WorkoutListState()
}
