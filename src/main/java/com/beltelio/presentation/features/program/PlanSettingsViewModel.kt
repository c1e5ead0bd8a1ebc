/*
 * Exposes one plan's loading state and its pause, resume and update actions to the UI as LiveData
 * of LoadStatus. getPlan builds a new LiveData from the repository's flow on each call. Each
 * action owns a private MutableLiveData that is published read-only. Each action returns early
 * while its own status is Loading, then runs through launchWith in viewModelScope.
 */
package com.beltelio.presentation.features.program

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.beltelio.common.extensions.catchNetworkErrors
import com.beltelio.common.models.Plan
import com.beltelio.common.models.PlanConfiguration
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.common.toErrorDto
import com.beltelio.presentation.common.viewmodel.asLiveData
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PlanSettingsViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val planRepository: PlanRepository
) : ViewModel() {

    /**
     * Each status starts as Idle, so the first call of each action passes its Loading guard.
     */
    private val _updatePlanLiveData = MutableLiveData<LoadStatus<Plan>>(LoadStatus.Idle)
    private val _pausePlanLiveData = MutableLiveData<LoadStatus<Unit>>(LoadStatus.Idle)
    private val _resumePlanLiveData = MutableLiveData<LoadStatus<Unit>>(LoadStatus.Idle)

    val updatePlanLiveData: LiveData<LoadStatus<Plan>> = _updatePlanLiveData.asLiveData()
    val pausePlanLiveData: LiveData<LoadStatus<Unit>> = _pausePlanLiveData.asLiveData()
    val resumePlanLiveData: LiveData<LoadStatus<Unit>> = _resumePlanLiveData.asLiveData()

    // Marks the live data as loading, then posts the result or an error built from the failure.
    private fun <T : Any> CoroutineScope.launchWith(
        liveData: MutableLiveData<LoadStatus<T>>,
        toResult: suspend () -> LoadStatus<T>
    ) {
        // This is set synchronously, before the coroutine starts, so a second call made right
        // after sees Loading and returns without launching again.
        liveData.value = LoadStatus.Loading
        // If toResult throws, postValue is skipped and the handler stores Error instead, which
        // also clears Loading so the action can run again.
        launch(CoroutineExceptionHandler { _, throwable ->
            liveData.value = LoadStatus.Error(throwable.toErrorDto())
        }) {
            val result = toResult()
            liveData.postValue(result)
        }
    }

    /**
     * Null emissions are dropped, so observers keep seeing Loading until the repository supplies a
     * plan. The upstream work runs on the injected dispatcher.
     */
    fun getPlan(planId: UUID): LiveData<LoadStatus<Plan>> =
        planRepository
            .getById(planId)
            .filterNotNull()
            .map<Plan, LoadStatus<Plan>> { LoadStatus.Result(it) }
            .onStart { emit(LoadStatus.Loading) }
            .catchNetworkErrors()
            .flowOn(dispatcher)
            .asLiveData(viewModelScope.coroutineContext)

    fun pausePlan(planId: UUID) {
        // This skips only while a pause is in flight; after a Result or an Error, a new call
        // launches again.
        if (_pausePlanLiveData.value == LoadStatus.Loading) return

        viewModelScope.launchWith(_pausePlanLiveData) {
            planRepository.pause(planId)
            LoadStatus.Result(Unit)
        }
    }

    fun resumePlan(planId: UUID) {
        if (_resumePlanLiveData.value == LoadStatus.Loading) return

        viewModelScope.launchWith(_resumePlanLiveData) {
            planRepository.resume(planId)
            LoadStatus.Result(Unit)
        }
    }

    fun updatePlan(planId: UUID, planConfiguration: PlanConfiguration) {
        if (_updatePlanLiveData.value == LoadStatus.Loading) return

        viewModelScope.launchWith(_updatePlanLiveData) {
            // The Plan that the repository returns, not the configuration passed in, becomes the
            // Result that observers receive.
            val result = planRepository.update(planId, planConfiguration)
            LoadStatus.Result(result)
        }
    }
}
