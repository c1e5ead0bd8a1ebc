/*
 * Drives a program filter screen. It combines the available filters with the saved sorting into
 * screen states, keeps the user's pending selection in an ActiveFiltersManager, and refreshes a
 * matching-program count as that selection changes. Both source flows write into the private
 * fields filters and currentSorting, and displayState rebuilds a Result from those fields plus
 * programsCount. Selections and sorting stay local until applyFilters saves them and emits
 * Applied. The data-flow job and the count job are each cancelled before being restarted, so only
 * the latest run writes state.
 */
package com.beltelio.presentation.features.program.filters

import androidx.lifecycle.viewModelScope
import com.beltelio.common.models.Count
import com.beltelio.common.models.FilterChoice
import com.beltelio.common.models.FilterChoiceOption
import com.beltelio.common.models.FilterOptions
import com.beltelio.common.models.Sorting
import com.beltelio.common.repositories.filterNotEmpty
import com.beltelio.common.usecases.programs.ClearActiveProgramFiltersUseCase
import com.beltelio.common.usecases.programs.GetProgramCountUseCase
import com.beltelio.common.usecases.programs.GetProgramFiltersUseCase
import com.beltelio.common.usecases.programs.GetProgramSortingUseCase
import com.beltelio.common.usecases.programs.SetProgramFiltersUseCase
import com.beltelio.common.usecases.programs.SetProgramSortingUseCase
import com.beltelio.presentation.common.ActiveFiltersManager
import com.beltelio.presentation.features.filters.FiltersTracking
import com.beltelio.presentation.features.filters.copy
import com.beltelio.presentation.features.filters.toPresentation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ProgramFiltersViewModelImpl(
    private val dispatcher: CoroutineDispatcher,
    private val getProgramFilters: GetProgramFiltersUseCase,
    private val setProgramFilters: SetProgramFiltersUseCase,
    private val clearProgramFilters: ClearActiveProgramFiltersUseCase,
    private val getProgramCount: GetProgramCountUseCase,
    private val getProgramSorting: GetProgramSortingUseCase,
    private val setProgramSorting: SetProgramSortingUseCase,
    private val tracking: FiltersTracking,
    private val generateId: (FilterChoiceOption<*>) -> Int = { it.value?.hashCode() ?: 0 }
) : ProgramFiltersViewModel() {

    private var dataFlowJob: Job? = null
    private var programCountJob: Job? = null

    // Uses the same generateId that displayState passes to toPresentation, so the optionId
    // received by selectFilter can be matched by toggleFilter.
    private val activeFiltersManager = ActiveFiltersManager(generateId)
    private val sortingOptions = listOf(Sorting.POPULAR, Sorting.NEW)

    private var filters: List<FilterChoice<*>> = emptyList()
    // Stays Invalid while no option is selected, and is set back to Invalid by resetFilters.
    private var programsCount = Count.Invalid
    private var currentSorting = GetProgramSortingUseCase.FALLBACK_SORTING

    override val stateFlow = MutableStateFlow<ProgramFiltersScreenState>(ProgramFiltersScreenState.Idle)

    init {
        collectFiltersFlow()
    }

    // Keeps only filters whose field the manager reports as active, and refreshes each option's
    // isActive from the manager.
    private fun createActiveFilterOptions() = filters.asSequence()
        .filter { activeFiltersManager.isActive(it.field) }
        .updateActiveState()
        .toList()

    private fun createFiltersFlow(): Flow<FilterOptions> =
        getProgramFilters(isFiltering = true).filterNotEmpty()
            .onEach { options ->
                filters = options.filters.sortedBy { filter -> filter.order }
                // Filters are sorted by order before the manager sees them. If the manager already
                // holds active filters, a count is loaded immediately rather than waiting for the
                // next selection.
                activeFiltersManager.setFilters(filters)

                if (activeFiltersManager.hasActiveFilters()) {
                    loadProgramsCount()
                }
            }

    private fun createSortingFlow(): Flow<Sorting> =
        getProgramSorting().onEach { sorting -> currentSorting = sorting }

    private fun createUpdatedFilterOptions() = filters.asSequence()
        .updateActiveState()
        .toList()

    private fun collectFiltersFlow() {
        dataFlowJob?.cancel()

        // combine waits until both flows have emitted, then fires on every later emission. Its
        // value is discarded because both onEach steps have already stored their results in
        // fields.
        dataFlowJob = createFiltersFlow()
            .combine(createSortingFlow()) { _, _ -> }
            .onEach { displayState() }
            .onStart { stateFlow.value = ProgramFiltersScreenState.Loading }
            .catch { e -> stateFlow.value = ProgramFiltersScreenState.Error(e.localizedMessage ?: "") }
            .flowOn(dispatcher)
            .launchIn(viewModelScope)
    }

    private fun displayState() {
        stateFlow.value = ProgramFiltersScreenState.Result(
            filters = filters.map {
                it.toPresentation(
                    isActive = activeFiltersManager::isActive,
                    isActiveParam = { false },
                    generateId = generateId
                )
            },
            sorting = sortingOptions,
            currentSorting = currentSorting,
            programsCount = programsCount
        )
    }

    private fun loadProgramsCount() {
        programCountJob?.cancel()
        programCountJob = viewModelScope.launch(dispatcher) {
            // Only filters with at least one selected option are sent for counting
            val selectedFilters = createActiveFilterOptions().filter { it.options.any { option -> option.isActive } }
            programsCount = if (selectedFilters.isEmpty()) {
                Count.Invalid
            } else {
                getProgramCount(FilterOptions(selectedFilters))
            }

            // Runs on the dispatcher after the count arrives, so the Result reflects the newest
            // programsCount.
            displayState()
        }
    }

    // Rebuilds each option's isActive by looking up its value's string form under the filter's
    // field.
    private fun Sequence<FilterChoice<*>>.updateActiveState() = map { choice ->
        choice.copy(
            options = choice.options.map { option ->
                option.copy(isActive = activeFiltersManager.isActive(choice.field, option.value.toString()))
            }
        )
    }

    override fun applyFilters() {
        // Stops the data flow so a late emission cannot replace Loading or Applied with a Result.
        dataFlowJob?.cancel()
        programCountJob?.cancel()

        viewModelScope.launch(dispatcher) {
            stateFlow.value = ProgramFiltersScreenState.Loading

            // With no active selection, the stored filters are cleared instead of saving an empty
            // set, and nothing is tracked.
            if (!activeFiltersManager.hasActiveFilters()) {
                clearProgramFilters()
            } else {
                val appliedFilterOptions = FilterOptions(createUpdatedFilterOptions())
                setProgramFilters(appliedFilterOptions)
                tracking.applyFilters(activeFiltersManager.getFilters())
            }

            // Sorting is saved in both branches, after the filter step finishes.
            setProgramSorting(currentSorting)
            stateFlow.value = ProgramFiltersScreenState.Applied
        }
    }

    override fun reloadFilters() = collectFiltersFlow()

    override fun resetFilters() {
        programCountJob?.cancel()
        programsCount = Count.Invalid
        // Clears only the local selection; stored filters are untouched until applyFilters runs.
        activeFiltersManager.clear()
        displayState()
    }

    override fun selectFilter(filterId: String, optionId: Int) {
        // An unknown filterId is ignored, with no state change and no count request.
        val filter = filters.firstOrNull { filter -> filter.field == filterId } ?: return
        activeFiltersManager.toggleFilter(filter, optionId)
        displayState()
        // Each toggle restarts the count request, cancelling the previous one so an older result
        // does not overwrite a newer one.
        loadProgramsCount()
    }

    override fun setSorting(sorting: Sorting) {
        // The state is redisplayed but not saved here. The value is stored only when applyFilters
        // runs.
        currentSorting = sorting
        displayState()
    }
}
