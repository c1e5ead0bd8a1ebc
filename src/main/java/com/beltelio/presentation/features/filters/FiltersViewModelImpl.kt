/*
 * Drives a filters screen: it subscribes to the filter list, mirrors each non-empty list into an
 * ActiveFiltersManager, and publishes Loading, Result or Error states through stateFlow. User
 * selections toggle options in the manager, republish the result and start a new count request
 * that cancels the previous one. Applying the filters cancels both jobs, shows Loading, then
 * either saves the filters with their active flags or clears them.
 */
package com.beltelio.presentation.features.filters

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Count
import com.beltelio.common.models.Filter
import com.beltelio.common.usecases.filters.ClearActiveFiltersUseCase
import com.beltelio.common.usecases.filters.GetCountUseCase
import com.beltelio.common.usecases.filters.GetFiltersUseCase
import com.beltelio.common.usecases.filters.SetFiltersUseCase
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.logger.Logger
import com.beltelio.presentation.common.ActiveFiltersManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class FiltersViewModelImpl(
        private val query: String?,
        private val getFilters: GetFiltersUseCase,
        private val setFilters: SetFiltersUseCase,
        private val clearFilters: ClearActiveFiltersUseCase,
        private val getCount: GetCountUseCase
) : FiltersViewModel() {
    /**
     * Holds at most one count request, so a newer selection cancels an older one that is still
     * running.
     */
    private var countJob: Job? = null
    private var dataFlowJob: Job? = null
    private val activeFiltersManager = ActiveFiltersManager()
    private var filters = listOf<Filter>()
    /**
     * Invalid stands for "no count" until a request with at least one active option finishes.
     */
    private var count: Count = Count.Invalid
    override val stateFlow = MutableStateFlow<FiltersScreenState>(FiltersScreenState.Idle)

    init {
        collectFiltersFlow()
    }

    private fun collectFiltersFlow() {
        // Cancelling first keeps a reload from leaving two collectors that both write stateFlow.
        dataFlowJob?.cancel()
        dataFlowJob = createFiltersFlow()
                .onEach {
                    displayState()
                }
                .onStart {
                    stateFlow.value = FiltersScreenState.Loading
                }
                .catch {
                    // A missing connection is not logged but still produces the Error state, and a
                    // null message becomes an empty reason.
                    if (it !is NoInternetConnection) {
                        Logger.e(it, "Error loading filters")
                    }

                    stateFlow.value = FiltersScreenState.Error(
                            reason = it.localizedMessage ?: ""
                    )
                }.launchIn(viewModelScope)
    }

    /**
     * Keeps only filters the manager reports active by id, with every option's isActive refreshed
     * from the manager.
     */
    private fun createActiveFilterOptions(): List<Filter> = filters
            .asSequence()
            .filter { activeFiltersManager.isActive(it.id) }
            .updateActiveState()
            .toList()

    private fun createFiltersFlow(): Flow<List<Filter>> = getFilters(true)
            .filter {
                // Empty lists are dropped, so an empty response leaves the screen in the Loading
                // state set by onStart.
                it.isNotEmpty()
            }
            .onEach {
                filters = it
                activeFiltersManager.setFilters(filters)

                // A count is fetched on load only when selections already exist in the manager.
                if (activeFiltersManager.hasActiveFilters()) {
                    loadCount()
                }
            }

    private fun createUpdatedFilterOptions(): List<Filter> = filters
            .asSequence()
            .updateActiveState()
            .toList()

    private fun displayState() {
        stateFlow.value = FiltersScreenState.Result(
                filters = filters.map {
                    it.toPresentation { filterId, optionId ->
                        activeFiltersManager.isActive(filterId, optionId)
                    }
                },
                count = count,
        )
    }

    private fun loadCount() {
        countJob?.cancel()
        countJob = viewModelScope.launch {
            // Filters with no active option are removed; if none remain, getCount is skipped and
            // the count falls back to Invalid, e.g. one active filter with zero active options.
            count = run {
                createActiveFilterOptions()
                        .filter {
                            it.options.any { option -> option.isActive }
                        }
                        .takeIf { it.isNotEmpty() }
                        ?.let { activeFilters -> getCount(query.orEmpty(), activeFilters) }
                        ?: Count.Invalid
            }
            // Re-renders so the new count replaces the value shown by the earlier displayState.
            displayState()
        }
    }

    /**
     * Copies options rather than mutating them, so filters keeps the loaded values and the manager
     * stays the source of active flags.
     */
    private fun Sequence<Filter>.updateActiveState(): Sequence<Filter> {
        return map { filter ->
            val updatedOptions = filter.options.map {
                it.copy(isActive = activeFiltersManager.isActive(filter.id, it.id))
            }

            filter.copy(options = updatedOptions)
        }
    }

    override fun applyFilters() {
        viewModelScope.launch {
            // Stops the data flow and count job so neither can overwrite the Loading state while
            // saving.
            dataFlowJob?.cancel()
            countJob?.cancel()
            stateFlow.value = FiltersScreenState.Loading

            if (activeFiltersManager.hasActiveFilters()) {
                setFilters(createUpdatedFilterOptions())
            } else {
                clearFilters()
            }
        }
    }

    override fun reloadFilters() {
        collectFiltersFlow()
    }

    /**
     * Only the local selection is cleared; nothing is saved or cleared until applyFilters.
     */
    override fun resetFilters() {
        countJob?.cancel()
        count = Count.Invalid
        activeFiltersManager.clear()
        displayState()
    }

    override fun selectFilter(filterId: Filter.Id, optionId: Filter.Option.Id) {
        // An unknown filterId is ignored without re-rendering or counting.
        filters.firstOrNull {
            it.id == filterId
        }?.let {
            activeFiltersManager.toggleFilter(it, optionId)
            displayState()
            loadCount()
        }
    }
}
