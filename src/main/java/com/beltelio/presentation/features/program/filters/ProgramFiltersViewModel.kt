/*
 * Declares the contract a program filters view model fulfils: screens observe stateFlow, and user
 * actions go through the selection, sorting, reset, apply and reload calls.
 */
package com.beltelio.presentation.features.program.filters

import androidx.lifecycle.ViewModel

import com.beltelio.common.models.Sorting

import kotlinx.coroutines.flow.StateFlow

abstract class ProgramFiltersViewModel: ViewModel() {

    abstract val stateFlow: StateFlow<ProgramFiltersScreenState>

    abstract fun selectFilter(filterId: String, optionId: Int)
    abstract fun setSorting(sorting: Sorting)

    abstract fun resetFilters()
    abstract fun applyFilters()

    abstract fun reloadFilters()
}
