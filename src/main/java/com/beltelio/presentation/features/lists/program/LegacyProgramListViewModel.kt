/*
 * Supplies the program-specific parts of a shared list view model. It builds ProgramListCalls from
 * the current sort, filter and search input, and wraps them in a ProgramListDataSource tied to
 * this view model's coroutine scope and the program repository. Filter changes are written
 * separately through the injected use case.
 */
package com.beltelio.presentation.features.lists.program

import androidx.lifecycle.viewModelScope
import com.beltelio.common.repositories.ProgramRepository
import com.beltelio.common.usecases.programs.LegacySetProgramFiltersUseCase
import com.beltelio.data.repositories.tasks.ProgramOptions
import com.beltelio.presentation.common.viewmodel.launchWithIdlingResource
import com.beltelio.presentation.entities.lists.ListType
import com.beltelio.presentation.features.lists.BaseListViewModel
import com.beltelio.presentation.features.lists.FilterMap
import com.beltelio.presentation.features.lists.SortType

@Deprecated("Use new ProgramListViewModel", replaceWith = ReplaceWith("ProgramListViewModel"))
class LegacyProgramListViewModel(private val setProgramFilters: LegacySetProgramFiltersUseCase, private val programRepository: ProgramRepository) : BaseListViewModel<ListType.Program, ProgramListDataSource, ProgramListCalls, ProgramOptions>() {

    fun setFilters(filterMap: Map<String, List<Int>>) {
        // This runs in viewModelScope, so the filter update is cancelled if the view model is
        // cleared before it finishes.
        viewModelScope.launchWithIdlingResource {
            setProgramFilters(filterMap)
        }
    }

    override fun createCalls(sortType: SortType?, filterMap: FilterMap?, searchQuery: String?) =
        ProgramListCalls(sortType, filterMap, searchQuery)

    override fun createListDataSource(calls: ProgramListCalls, isShoppingListLocked: Boolean) =
        ProgramListDataSource(viewModelScope, calls, programRepository)

    override fun getOptions() = ProgramOptions.instance
}
