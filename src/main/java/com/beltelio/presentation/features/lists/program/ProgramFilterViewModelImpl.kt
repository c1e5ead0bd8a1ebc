/*
 * Keeps a program filter screen's selections in memory and publishes them through state. On
 * creation it loads the available filter choices and the active selections once, so state moves
 * from Loading to Result. Each selectFilter call toggles one option and republishes the Result.
 * applyFilters saves the selections, reports them to tracking and moves state to Applied.
 * Selections are held as a map from filter id to option ids kept as strings, so option values are
 * matched by their string form.
 */
package com.beltelio.presentation.features.lists.program

import androidx.lifecycle.viewModelScope

import com.beltelio.common.models.FilterChoice
import com.beltelio.common.usecases.programs.LegacyGetActiveProgramFiltersUseCase
import com.beltelio.common.usecases.programs.LegacyGetProgramFiltersUseCase
import com.beltelio.common.usecases.programs.LegacySetProgramFiltersUseCase
import com.beltelio.presentation.common.viewmodel.launchWithIdlingResource
import com.beltelio.presentation.features.filters.FilterPresentation
import com.beltelio.presentation.features.filters.toPresentation
import com.beltelio.presentation.features.tracking.Tracking

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

class ProgramFilterViewModelImpl constructor(
        private val getProgramFilters: LegacyGetProgramFiltersUseCase,
        private val setProgramFilters: LegacySetProgramFiltersUseCase,
        private val getActiveProgramFilters: LegacyGetActiveProgramFiltersUseCase,
        private val tracking: Tracking
) : ProgramFilterViewModel() {

    // Option ids are kept as strings, keyed by filter id
    private val activeFilters = mutableMapOf<String, List<String>>()
    /**
     * Filled only by loadFilters; until then a Result built by selectFilter lists no filters.
     */
    private var options: List<FilterChoice<*>> = emptyList()
    /**
     * Starts as Idle, but init starts loading at once, so Loading follows almost immediately.
     */
    override val state: MutableStateFlow<ProgramFilterScreenState> =
            MutableStateFlow(ProgramFilterScreenState.Idle)

    init {
        viewModelScope.launchWithIdlingResource {
            loadFilters()
        }
    }

    /**
     * Every option is shown enabled and is marked active when isActive finds its value's string
     * form under its filter id; the hash code of its value serves as its key.
     */
    private fun asPresentation(filterChoices: List<FilterChoice<*>>): List<FilterPresentation> = filterChoices.map { filterChoice ->
        filterChoice.toPresentation(
                isActive = { filterId: String, value: Any? ->
                    isActive(filterId, value)
                },
                isEnabled = {
                    true
                },
                uniqueOptionKey = { option ->
                    option.value.hashCode()
                }
        )
    }

    /**
     * Rebuilds the whole presentation list from options, so active flags always reflect the
     * current contents of activeFilters.
     */
    private fun displayState() {
        state.value = ProgramFilterScreenState.Result(asPresentation(options))
    }

    /**
     * Matching uses toString: an Int option 7 is active when the filter's list holds "7". An empty
     * map returns false without searching.
     */
    fun <T : Any?> isActive(filterId: String, value: T): Boolean = if (activeFilters.isEmpty()) false else
        activeFilters.any { entry -> entry.key == filterId && entry.value.contains(value.toString()) }

    /**
     * single() needs each use case flow to emit exactly one value and throws otherwise.
     */
    private suspend fun loadFilters() {
        state.value = ProgramFilterScreenState.Loading
        options = getProgramFilters().single().filters
        // Each stored value passes through Int, so "07" becomes "7" and matches
        // optionId.toString() in selectFilter; a non-numeric value throws NumberFormatException.
        // putAll overwrites any entries already present under the same filter id.
        activeFilters.putAll(getActiveProgramFilters().single().mapValues { entry ->
            entry.value.map { value -> value.toInt().toString() }
        })
        displayState()
    }

    override fun clearFilters() {
    }

    /**
     * Turns the string ids back into Ints, so "age" to ["3","5"] becomes "age" to [3,5]. It then
     * saves, tracks and sets Applied, in that order.
     */
    override fun applyFilters() {
        viewModelScope.launch {
            val selectedFilters: Map<String, List<Int>> = activeFilters.mapValues { entry ->
                entry.value.map { strValue -> strValue.toInt() }
            }
            setProgramFilters(selectedFilters)
            tracking.programUseFilterOptions(selectedFilters)
            state.value = ProgramFilterScreenState.Applied
        }
    }

    /**
     * Toggles one option. The first option for a filter creates a one-element list. An option
     * already present is removed, and the emptied list stays under the filter id. Any other option
     * is appended.
     */
    override fun selectFilter(filterId: String, optionId: Int) {
        val filters: List<String>? = activeFilters[filterId]
        val optionValue = optionId.toString()
        activeFilters[filterId] = when {
            filters == null -> listOf(optionValue)
            filters.contains(optionValue) -> filters - optionValue
            filters.contains(optionValue) -> error(
                    "All cases are covered and filters are in suspicious state: $filters"
            )
            else -> filters + optionValue
        }
        displayState()
    }

}
