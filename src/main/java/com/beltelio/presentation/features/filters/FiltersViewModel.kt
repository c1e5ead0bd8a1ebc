/*
 * Sets out the filter screen's view model: screen state is exposed as a StateFlow, plus actions to
 * reload, to select an option by filter and option id, to apply and to reset.
 */
package com.beltelio.presentation.features.filters

import androidx.lifecycle.ViewModel
import com.beltelio.common.models.Filter
import kotlinx.coroutines.flow.StateFlow

abstract class FiltersViewModel : ViewModel() {

    abstract val stateFlow: StateFlow<FiltersScreenState>

    abstract fun reloadFilters()

    abstract fun selectFilter(
        filterId: Filter.Id,
        optionId: Filter.Option.Id,
    )

    abstract fun applyFilters()

    abstract fun resetFilters()
}
