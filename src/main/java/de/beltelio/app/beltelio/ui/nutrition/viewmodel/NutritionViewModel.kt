/*
 * Loads the user's active nutrition plan from the repository and publishes the result in two
 * LiveData fields, loadingStatus and nutritionPlan, which the UI observes. On success the plan
 * goes both to the shared nutrition plan manager in ServiceLocator and to nutritionPlan. A 404
 * clears both and still ends as LOADED. Any other error code ends as ERROR and keeps the previous
 * plan.
 */
package de.beltelio.app.beltelio.ui.nutrition.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData

import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.viewmodel.NetworkLoadingViewModel
import de.beltelio.app.beltelio.ui.nutrition.repository.NutritionProgramRepository
import de.beltelio.app.beltelio.util.network.LoadingStatus

import beltelio.rest.dto.error.ErrorDto
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto

class NutritionViewModel(application: Application, private val repository: NutritionProgramRepository) : AndroidViewModel(application), NetworkLoadingViewModel {

    override var loadingStatus: MutableLiveData<LoadingStatus> = MutableLiveData()
    var nutritionPlan: MutableLiveData<NutritionPlanV1Dto> = MutableLiveData()

    fun getActiveNutritionPlan() {
        // A call made while a request is running returns at once, so requests never overlap. The
        // status changes only inside the callbacks below, which must run on the main thread
        // because they use LiveData's value setter.
        if (loadingStatus.value == LoadingStatus.LOADING)
            return
        loadingStatus.value = LoadingStatus.LOADING
        repository.getActiveNutritionPlan({
            ServiceLocator.nutritionPlanManager.nutritionPlan = it
            nutritionPlan.value = it
            loadingStatus.value = LoadingStatus.LOADED
        }, { it: ErrorDto ->
            // a 404 means there is no active plan, which is not an error
            if (it.code != 404) {
                loadingStatus.value = LoadingStatus.ERROR
            } else {
                ServiceLocator.nutritionPlanManager.nutritionPlan = null
                nutritionPlan.value = null
                loadingStatus.value = LoadingStatus.LOADED
            }
        })
    }

}
