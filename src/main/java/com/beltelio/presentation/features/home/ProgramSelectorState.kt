package com.beltelio.presentation.features.home

import com.beltelio.common.models.Plan

/**
 * Idle is the starting value; Loading, Result and Error are set only by the view model.
 */
internal sealed interface ProgramSelectorState {
    data class Result(val plans: List<Plan>) : ProgramSelectorState
    data object Loading : ProgramSelectorState
    data object Idle : ProgramSelectorState
    data object Error : ProgramSelectorState
}
