/*
 * Handles a chosen sorting: applies it in the view model, records it with tracking along with the
 * ids of the filters active at that moment, then closes the sorting bottom sheet.
 */
package com.beltelio.presentation.features.lists.workout

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import com.beltelio.common.models.Sorting
import com.beltelio.presentation.features.filters.FilterChipPresentation
import com.beltelio.presentation.features.workout.list.WorkoutListState
import com.beltelio.presentation.features.workout.list.WorkoutListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class WorkoutListSortingHandler(
    private val viewModel: WorkoutListViewModel,
    private val tracking: WorkoutListTracking,
    private val scope: CoroutineScope,
    private val stateDelegate: State<WorkoutListState>,
    private val sheetState: ModalBottomSheetState,
) : (Sorting) -> Unit {
    override fun invoke(sorting: Sorting) {
        viewModel.selectSorting(sorting)
        tracking.applySorting(
            sorting = sorting,
            filterIds = stateDelegate.value.activeFilters.map(FilterChipPresentation::filterId)
        )
        // hide() suspends while the sheet animates, so it is launched in the scope rather than
        // awaited here.
        scope.launch {
            sheetState.hide()
        }
    }
}
