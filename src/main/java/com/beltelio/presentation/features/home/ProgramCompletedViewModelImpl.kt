/*
 * Runs a one-shot finish-plan request and exposes its progress as a state flow. finishPlan moves
 * the state from Idle to Loading, calls the use case in viewModelScope, then settles on Result or
 * Error.
 */
package com.beltelio.presentation.features.home

import androidx.lifecycle.viewModelScope
import com.beltelio.common.usecases.plans.FinishPlanUseCase
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProgramCompletedViewModelImpl(
    private val finishPlanUseCase: FinishPlanUseCase
) : ProgramCompletedViewModel() {

    override val state: MutableStateFlow<State> = MutableStateFlow(State.Idle)

    private fun isWorking(state: State) =
        state is State.Loading || state is State.Result

    override fun finishPlan(planId: UUID) {
        // Loading and Result both block new calls, so only Idle or Error can start an attempt;
        // after Error, a retry is allowed.
        if (isWorking(state.value)) return

        state.update {
            State.Loading
        }

        viewModelScope.launch {
            state.update {
                // Any exception thrown by the use case becomes Error.
                runCatching { finishPlanUseCase(planId) }.fold(
                    onSuccess = { State.Result },
                    onFailure = { State.Error },
                )
            }
        }
    }
}
