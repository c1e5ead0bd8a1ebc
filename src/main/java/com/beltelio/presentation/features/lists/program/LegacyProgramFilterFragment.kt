/*
 * Builds the filter screen for the program list and reports which filters the user applied.
 * Available program options become a flat list of titled toggle rows, with goals first and then
 * intensities. BaseFilterFragment supplies the selection state through setToggleSelection. When
 * filters are used, the selected goals and intensities are reduced to integer lists, which go to
 * both the list view model and tracking.
 */
package com.beltelio.presentation.features.lists.program

import androidx.navigation.navGraphViewModels

import com.beltelio.data.repositories.tasks.ProgramOptions
import com.beltelio.presentation.app.App
import com.beltelio.presentation.features.lists.BaseFilterFragment
import com.beltelio.presentation.features.lists.FilterMap
import com.beltelio.presentation.features.lists.FilterType

import de.beltelio.app.beltelio.R

import beltelio.rest.dto.v1.program.GoalV1Dto
import beltelio.rest.dto.v1.resource.IntensityV1Dto

@Deprecated("Use ProgramFilterFragment")
class LegacyProgramFilterFragment : BaseFilterFragment<ProgramOptions>() {
    /**
     * Scoped to the fragmentFitness navigation graph, so this fragment shares one view model
     * instance with the other destinations of that graph while the graph is on the back stack.
     */
    override val listViewModel: LegacyProgramListViewModel by navGraphViewModels(R.id.fragmentFitness) {
        App.getInstance().injection.viewModelFactory
    }

    override fun trackUseFilterOptions(filterMap: FilterMap) {
        // A key is added only when its group has a selection, so an empty filter map gives an
        // empty map; intensities of level 1 and 3 give {"intensities": [1, 3]}.
        val filterTracking = mutableMapOf<String, List<Int>>()
        filterMap.values.filterIsInstance(IntensityV1Dto::class.java)
            .takeIf { it.isNotEmpty() }
            ?.let { filterTracking["intensities"] = it.map { intensity -> intensity.level } }
        filterMap.values.filterIsInstance(GoalV1Dto::class.java)
            .takeIf { it.isNotEmpty() }
            ?.let { filterTracking["goals"] = it.map { goal -> goal.id.toInt() } }

        listViewModel.setFilters(filterTracking)
        App.getInstance().injection.tracking().programUseFilterOptions(filterTracking)
    }

    override fun createFilterTypes(options: ProgramOptions): List<FilterType> {
        val options = options.getOptionValues()
        val result = arrayListOf<FilterType>()

        options.goals
            .takeIf { it.isNotEmpty() }
            ?.let { goals ->
                result.add(FilterType.Title(R.string.title_filter_goal))
                addToggles(result, goals)
            }

        // Sorting happens before the empty check, so levels 3 and 1 appear as 1 then 3 under the
        // level title; an empty group gets neither title nor toggles.
        options.intensities
            .sortedBy { it.level }
            .takeIf { it.isNotEmpty() }
            ?.let { intensities ->
                result.add(FilterType.Title(R.string.title_filter_level))
                addToggles(result, intensities)
            }

        return result
    }

    /**
     * Both overloads take a List and erase to the same JVM signature, so this one needs a distinct
     * JVM name to compile.
     */
    @JvmName("addGoalToggles")
    private fun addToggles(result: MutableList<FilterType>, goals: List<GoalV1Dto>) =
        goals.mapTo(result) { setToggleSelection(FilterType.Data.Toggle.Goal(it)) }

    private fun addToggles(result: MutableList<FilterType>, intensities: List<IntensityV1Dto>) =
        intensities.mapTo(result) { setToggleSelection(FilterType.Data.Toggle.Intensity(it)) }
}
