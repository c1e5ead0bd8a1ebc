/*
 * Five states for the program filter screen: idle, loading, filters loaded, failed with a reason
 * text, or filters applied.
 */
package com.beltelio.presentation.features.lists.program

import com.beltelio.presentation.features.filters.FilterPresentation

sealed class ProgramFilterScreenState {
    object Idle : ProgramFilterScreenState()

    object Loading : ProgramFilterScreenState()

    data class Result(val filters: List<FilterPresentation>) : ProgramFilterScreenState()

    data class Error(val reason: String) : ProgramFilterScreenState()

    object Applied : ProgramFilterScreenState()
}
