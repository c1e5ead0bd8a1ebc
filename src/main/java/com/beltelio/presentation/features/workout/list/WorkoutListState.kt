/*
 * Holds what the workout list screen renders as one data class value, so a changed state is made
 * with copy().
 */
package com.beltelio.presentation.features.workout.list

import androidx.paging.PagingData
import com.beltelio.common.models.Sorting
import com.beltelio.common.models.User
import com.beltelio.presentation.features.filters.FilterChipPresentation
import com.beltelio.presentation.features.lists.workout.WorkoutListPresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Sorting has no default, so every state must be built with one. The paging flow starts by
 * emitting one empty PagingData, so the list is empty until a real flow replaces it.
 */
data class WorkoutListState(
    val pagingData: Flow<PagingData<WorkoutListPresentation>> = flowOf(PagingData.empty()),
    val query: String? = null,
    val activeFilters: List<FilterChipPresentation> = emptyList(),
    val sorting: Sorting,
    val workoutsCount: Int = 0,
    val accessScope: User.AccessScope? = null,
)
