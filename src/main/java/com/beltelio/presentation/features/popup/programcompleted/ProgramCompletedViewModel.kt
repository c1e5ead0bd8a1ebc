/*
 * Runs a single plan-finish request on the injected dispatcher and exposes its progress as
 * LoadStatus through read-only LiveData.
 */
package com.beltelio.presentation.features.popup.programcompleted

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.viewmodel.asLiveData
import com.beltelio.presentation.common.viewmodel.launch

import java.util.UUID

import kotlinx.coroutines.CoroutineDispatcher

class ProgramCompletedViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val planRepository: PlanRepository
) : ViewModel() {
    /**
     * Starts Idle, so the first finishPlan call passes the guard.
     */
    private val _finishPlanLiveData = MutableLiveData<LoadStatus<Unit>>(LoadStatus.Idle)
    val finishPlanLiveData: LiveData<LoadStatus<Unit>> = _finishPlanLiveData.asLiveData()

    fun finishPlan(planId: UUID) {
        // Only start when no finish request is running or has already completed
        if (_finishPlanLiveData.value != LoadStatus.Loading &&
            _finishPlanLiveData.value !is LoadStatus.Result
        ) {
            launch(_finishPlanLiveData, dispatcher) { planRepository.finish(planId) }
        }
    }
}
