/*
 * Loads the active nutrition plan and the fitness check program through their repositories, stores
 * the results in the service locator's managers, and folds the two requests' states into the
 * single loadingStatus. Each request records its own state under a key in loadingStatuses, and
 * setStatus recomputes the overall value after every change. A request already LOADING is not
 * started again, and a 404 counts as a finished, empty result rather than an error.
 */
package de.beltelio.app.beltelio.ui.dashboard.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData

import de.beltelio.app.beltelio.service.ServiceLocator
import de.beltelio.app.beltelio.ui.base.viewmodel.NetworkLoadingViewModel
import de.beltelio.app.beltelio.ui.fitness_check.repository.FitnessCheckRepository
import de.beltelio.app.beltelio.ui.nutrition.repository.NutritionProgramRepository
import de.beltelio.app.beltelio.util.network.LoadingStatus

import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto

class DashboardViewModel(application: Application,
                         private val nutritionProgramRepository: NutritionProgramRepository,
                         private val fitnessCheckRepository: FitnessCheckRepository) :
        AndroidViewModel(application), NetworkLoadingViewModel {
    /**
     * Keys into loadingStatuses, one per request.
     */
    companion object {
        const val NUTRITION_PLAN = "NUTRITION_PLAN"
        const val FITNESS_CHECK = "FITNESS_CHECK"
    }

    override var loadingStatus: MutableLiveData<LoadingStatus> = MutableLiveData()
    var nutritionPlan: MutableLiveData<NutritionPlanV1Dto?> = MutableLiveData<NutritionPlanV1Dto?>()
    /**
     * Holds only keys of requests started at least once; while it is empty no overall status has
     * been set.
     */
    var loadingStatuses: MutableMap<String, LoadingStatus> = HashMap()

    fun getActiveNutritionPlan() {
        // Blocks a second call while this request is in flight; once LOADED or ERROR it can run
        // again.
        if (loadingStatuses[NUTRITION_PLAN] == LoadingStatus.LOADING) {
            return
        }
        setStatusNutritionPlan(LoadingStatus.LOADING)
        nutritionProgramRepository.getActiveNutritionPlan(
                { nutritionPlanV1Dto ->
                    run {
                        ServiceLocator.nutritionPlanManager.nutritionPlan = nutritionPlanV1Dto
                        // Setting value needs the main thread, so the repository callbacks must
                        // run there.
                        nutritionPlan.value = nutritionPlanV1Dto
                        setStatusNutritionPlan(LoadingStatus.LOADED)
                    }
                },
                {
                    // A 404 means there is no active plan: the stored plan and the LiveData are
                    // cleared to null and the request counts as loaded.
                    if (it.code == 404) {
                        ServiceLocator.nutritionPlanManager.nutritionPlan = null
                        nutritionPlan.value = null
                        setStatusNutritionPlan(LoadingStatus.LOADED)
                    } else {
                        setStatusNutritionPlan(LoadingStatus.ERROR)
                    }
                })
    }

    fun getFitnessCheckProgram() {
        if (loadingStatuses[FITNESS_CHECK] == LoadingStatus.LOADING) {
            return
        }
        setStatusFitnessCheck(LoadingStatus.LOADING)
        fitnessCheckRepository.getFitnessCheckProgram(
                { fitnessCheckProgramV1Dto ->
                    run {
                        ServiceLocator.accountManager.fitnessCheckProgram = fitnessCheckProgramV1Dto
                        setStatusFitnessCheck(LoadingStatus.LOADED)
                    }
                },
                {
                    // Unlike the plan, a 404 here leaves the stored program as it was.
                    if (it.code == 404) {
                        setStatusFitnessCheck(LoadingStatus.LOADED)
                    } else {
                        setStatusFitnessCheck(LoadingStatus.ERROR)
                        // Sets the overall status to ERROR after setStatus, so it replaces a
                        // LOADING result caused by the nutrition request still running.
                        loadingStatus.value = LoadingStatus.ERROR
                    }
                })
    }

    private fun setStatusNutritionPlan(loadingStatus: LoadingStatus) {
        setStatus(NUTRITION_PLAN, loadingStatus)
    }

    private fun setStatusFitnessCheck(loadingStatus: LoadingStatus) {
        setStatus(FITNESS_CHECK, loadingStatus)
    }

    // Combines the per-request statuses into the overall loading status
    private fun setStatus(key: String, loading: LoadingStatus) {
        loadingStatuses[key] = loading
        // Counts are taken from the whole map on each call, so the result depends only on the
        // map's current contents.
        val loadingCount = loadingStatuses.filter { it.value == LoadingStatus.LOADING }.size
        val loadedCount = loadingStatuses.filter { it.value == LoadingStatus.LOADED }.size
        val errorCount = loadingStatuses.filter { it.value == LoadingStatus.ERROR }.size
        // Worked example: plan LOADED and fitness ERROR give counts 0, 1, 1, so the second branch
        // fails and the overall status is ERROR; both LOADED gives LOADED; any LOADING entry wins
        // over the rest.
        when {
            loadingCount > 0 -> loadingStatus.value = LoadingStatus.LOADING
            loadedCount > 0 && errorCount == 0 -> loadingStatus.value = LoadingStatus.LOADED
            errorCount > 0 -> loadingStatus.value = LoadingStatus.ERROR
            else -> loadingStatus.value = LoadingStatus.IDLE
        }
    }
}
