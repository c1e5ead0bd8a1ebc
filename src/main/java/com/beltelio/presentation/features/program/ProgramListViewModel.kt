package com.beltelio.presentation.features.program

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Sorting
import kotlinx.coroutines.flow.StateFlow

abstract class ProgramListViewModel : ViewModel() {
    /**
     * As a StateFlow, this gives new collectors the latest state at once.
     */
    abstract val screenState: StateFlow<ProgramListScreenState>

    abstract fun removeFilter_yLe7_Fo(filterId: String, optionId: String)

    abstract fun removeQuery()

    abstract fun setSorting(sorting: Sorting)
}
