/*
 * Lists the states the program filters screen can show: idle, loading, applied, an error with a
 * reason, or a loaded result.
 */
package com.beltelio.presentation.features.program.filters

import com.beltelio.common.models.Count
import com.beltelio.common.models.Sorting
import com.beltelio.presentation.features.filters.FilterPresentation

sealed class ProgramFiltersScreenState {
    object Idle : ProgramFiltersScreenState()
    object Loading : ProgramFiltersScreenState()
    object Applied: ProgramFiltersScreenState()
    data class Error(val reason: String) : ProgramFiltersScreenState()
    /**
     * Result pairs the filter options and sort choices with the current sorting and the matching
     * program count.
     */
    data class Result(
        val filters: List<FilterPresentation>,
        val sorting: List<Sorting>,
        val currentSorting: Sorting,
        val programsCount: Count
    ): ProgramFiltersScreenState()
}
