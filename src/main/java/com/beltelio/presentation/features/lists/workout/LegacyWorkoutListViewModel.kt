/*
 * Connects workout lists to the base list view model. It supplies the shared WorkoutOptions
 * instance and builds LegacyWorkoutListCalls from the sort, filter and search input. It also
 * creates a data source bound to viewModelScope, so that data source's coroutines are cancelled
 * when the view model is cleared.
 */
package com.beltelio.presentation.features.lists.workout

import androidx.lifecycle.viewModelScope

import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.data.repositories.tasks.WorkoutOptions
import com.beltelio.presentation.entities.lists.ListType
import com.beltelio.presentation.features.lists.BaseListViewModel
import com.beltelio.presentation.features.lists.FilterMap
import com.beltelio.presentation.features.lists.SortType

class LegacyWorkoutListViewModel(
    private val workoutRepository: WorkoutRepository
) : BaseListViewModel<
        ListType.Workout,
        LegacyWorkoutListDataSource,
        LegacyWorkoutListCalls,
        WorkoutOptions>() {

    override fun getOptions(): WorkoutOptions = WorkoutOptions.getInstance()

    override fun createCalls(sortType: SortType?, filterMap: FilterMap?, searchQuery: String?) =
            LegacyWorkoutListCalls(sortType, filterMap, searchQuery)

    override fun createListDataSource(calls: LegacyWorkoutListCalls, isShoppingListLocked: Boolean) =
            LegacyWorkoutListDataSource(
                    viewModelScope,
                    calls,
                    workoutRepository
            )
}
