/*
 * Contract for the completion screen's view model: finishPlan starts finishing a plan, and state
 * reports that request as one of four states.
 */
package com.beltelio.presentation.features.home

import androidx.lifecycle.ViewModel
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow

abstract class ProgramCompletedViewModel : ViewModel() {
    sealed interface State {
        data object Idle : State
        data object Loading : State
        data object Result : State
        data object Error : State
    }

    abstract val state: StateFlow<State>
    abstract fun finishPlan(planId: UUID)
}
