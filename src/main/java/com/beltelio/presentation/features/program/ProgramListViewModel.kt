/*
 * Contract for the program list screen. It exposes a StateFlow of ProgramListScreenState, and the
 * UI changes that state through the filter, query and sorting calls.
 */
package com.beltelio.presentation.features.program

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Filter
import com.beltelio.common.models.Sorting
import kotlinx.coroutines.flow.StateFlow

abstract class ProgramListViewModel : ViewModel() {
    abstract val screenState: StateFlow<ProgramListScreenState>

    abstract fun removeFilter(filterId: Filter.Id)

    abstract fun removeQuery()

    abstract fun setSorting(sorting: Sorting)
}
