/*
 * Contract for a filters screen ViewModel. It publishes a FiltersViewState flow and takes commands
 * to reload, query, select, toggle visibility of, apply and reset filters.
 */
package com.beltelio.presentation.features.filters

import androidx.lifecycle.ViewModel

import com.beltelio.common.models.Filter
import kotlinx.coroutines.flow.StateFlow

abstract class FiltersAbstractViewModel : ViewModel() {
    abstract val filtersFlow: StateFlow<FiltersViewState>

    abstract fun reloadFilters()
    abstract fun setQuery(query: String)
    abstract fun applyFilters()
    abstract fun resetFilters()
    abstract fun selectFilter(filterId: Filter.Id, optionId: Filter.Option.Id)
    abstract fun toggleFiltersVisibility(filterId: Filter.Id)
}
