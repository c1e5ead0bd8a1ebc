/*
 * Resumes a paused plan through `PlanRepository`, wrapping the call in `launchIfNotLoading` with
 * `resumePlanLiveData`.
 */
package com.beltelio.presentation.features.today

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.beltelio.common.models.Plan
import com.beltelio.common.repositories.PlanRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.viewmodel.launchIfNotLoading

class TrainingPausedWidgetViewModel(
    private val planRepository: PlanRepository,
) : ViewModel() {
    val resumePlanLiveData = MutableLiveData<LoadStatus<Unit>>()

    fun resumePlan(plan: Plan) {
        launchIfNotLoading(resumePlanLiveData) {
            planRepository.resume(plan.id)
            // A `Result` is posted only after `resume` returns; `postValue` allows this to run off
            // the main thread.
            resumePlanLiveData.postValue(LoadStatus.Result(Unit))
        }
    }
}
