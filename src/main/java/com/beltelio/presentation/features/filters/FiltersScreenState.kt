/*
 * The filter screen is in one of four states: idle, loading, a result holding the filter models
 * and a count, or an error with a reason.
 */
package com.beltelio.presentation.features.filters

import com.beltelio.common.models.Count

sealed class FiltersScreenState {
    data object Idle : FiltersScreenState()
    data object Loading : FiltersScreenState()

    data class Result(
        val filters: List<FilterPresentation>,
        val count: Count,
    ) : FiltersScreenState()

    data class Error(val reason: String) : FiltersScreenState()
}
