/*
 * Builds the program list screen state by combining the user's roles, the sorting and search query
 * kept in the SavedStateHandle, and the filter stream with a program count fetched for each query
 * and filter pair. Sorting and query change only by writing to the SavedStateHandle, and the flows
 * read from it re-emit into the combined state. Filter edits go through the filter use cases and
 * come back through the filter stream. Construction may seed filters from a saved filter query,
 * and clearing the model clears the active filters.
 */
package com.beltelio.presentation.features.program

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.beltelio.common.models.Filter
import com.beltelio.common.models.Sorting
import com.beltelio.common.usecases.filters.AddFiltersUseCase
import com.beltelio.common.usecases.filters.ClearActiveFiltersUseCase
import com.beltelio.common.usecases.filters.GetCountUseCase
import com.beltelio.common.usecases.filters.GetFiltersUseCase
import com.beltelio.common.usecases.filters.SetFiltersUseCase
import com.beltelio.common.usecases.programs.GetProgramPagingDataUseCase
import com.beltelio.common.usecases.user.GetUserUseCase
import com.beltelio.logger.Logger
import com.beltelio.presentation.common.extensions.getFilterQuery
import com.beltelio.presentation.common.extensions.getQuery
import com.beltelio.presentation.common.extensions.getSorting
import com.beltelio.presentation.common.extensions.setQuery
import com.beltelio.presentation.common.extensions.setSorting
import com.beltelio.presentation.features.filters.copy
import com.beltelio.presentation.features.filters.toActiveFilterChipPresentation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class ProgramListViewModelImpl(
    private val savedStateHandle: SavedStateHandle,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val getProgramPagingData: GetProgramPagingDataUseCase,
    getProgramFilters: GetFiltersUseCase,
    private val getProgramCount: GetCountUseCase,
    private val setProgramFilter: SetFiltersUseCase,
    private val addQueryProgramFilters: AddFiltersUseCase,
    private val clearProgramFilters: ClearActiveFiltersUseCase,
    getUser: GetUserUseCase,
) : ProgramListViewModel() {
    /**
     * Both values are read as flows with a current value, so setSorting and removeQuery reach the
     * screen state through them, and the initial state uses their current values.
     */
    private val sorting = savedStateHandle.getSorting(Sorting.default)
    private val query = savedStateHandle.getQuery(null)

    /**
     * Because of distinctUntilChanged, an identical filter list does not trigger another count
     * request or state rebuild.
     */
    private val filters = getProgramFilters
        .invoke(reload = false)
        .distinctUntilChanged()

    private val user = getUser.invoke()

    /**
     * The count is fetched again on every query or filter emission; a null query is counted as an
     * empty string, but it stays null in the Triple.
     */
    private val countQueryAndFilters = query.combine(filters) { query, filters ->
        Triple(getProgramCount.invoke(query.orEmpty(), filters), query, filters)
    }

    /**
     * Each emission creates a new paging flow cached in viewModelScope, so any change in roles,
     * sorting, query or filters restarts paging from scratch.
     */
    override val screenState = combine(user.map { it.roles }, sorting, countQueryAndFilters) { userRoles, sorting, (count, query, filters) ->
            ProgramListScreenState(
                programs = getProgramPagingData.invoke(
                    query,
                    listOf(sorting),
                ).cachedIn(viewModelScope),
                query = query ?: "",
                activeFilters = filters.toActiveFilterChipPresentation(),
                sorting = sorting,
                programCount = count.value,
                userRoles = userRoles
            )
        }.catch {
            // The catch emits nothing, so after an error the state keeps its last value and stops
            // updating.
            Logger.e(it, "Failed to load ProgramListScreenState")
        }.stateIn(
            viewModelScope,
            sharingStarted,
            ProgramListScreenState(
                query = query.value ?: "",
                sorting = sorting.value
            )
        )

    override fun onCleared() {
        // viewModelScope is cancelled at this point, so a separate scope runs the cleanup
        CoroutineScope(dispatcher).launch {
            // This call is not tied to any lifecycle, so the cleanup can finish after the view
            // model is gone.
            clearProgramFilters.invoke()
        }
        super.onCleared()
    }

    override fun removeFilter(filterId: Filter.Id) {
        // first() takes a single snapshot of the filters, so edits made concurrently in between
        // can be overwritten.
        viewModelScope.launch(dispatcher) {
            // Edits a snapshot of the current filters and writes back all but the one with this id.
            setProgramFilter.invoke(filters.first().filter { it.id != filterId })
        }
    }

    /**
     * The saved query becomes null, and the screen state then shows it as an empty string.
     */
    override fun removeQuery() =
        savedStateHandle.setQuery(null)

    override fun setSorting(sorting: Sorting) =
        savedStateHandle.setSorting(sorting)

    private fun setupQueryFilters(query: String) {
        viewModelScope.launch(dispatcher) {
            addQueryProgramFilters.invoke(query)
        }
    }

    init {
        // This runs only when the saved state holds a filter query, and the filters are added
        // asynchronously after construction.
        savedStateHandle.getFilterQuery()?.apply {
            setupQueryFilters(this)
        }
    }

    private companion object {
        /**
         * The upstream stays active for 5000 ms after the last subscriber leaves, so short gaps
         * such as configuration changes do not restart the combine or refetch the count.
         */
        val sharingStarted = SharingStarted.WhileSubscribed(5000)
    }
}
