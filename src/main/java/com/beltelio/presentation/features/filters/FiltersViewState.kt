/*
 * Models the filters screen as idle, loading, applied, a failure that carries its cause, or a
 * result holding the workout count and the filters to show.
 */
package com.beltelio.presentation.features.filters

import com.beltelio.common.models.Count

sealed class FiltersViewState {
    object Idle : FiltersViewState()
    object Loading : FiltersViewState()
    object Applied : FiltersViewState()
    data class Error(val cause: Throwable) : FiltersViewState()
    data class Result(
        val workoutsCount: Count,
        val filters: List<FilterPresentation>
    ) : FiltersViewState()
}
