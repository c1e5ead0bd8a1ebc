/*
 * Fetches the user's active nutrition plan and holds its load status for observers. The status
 * lives in a SavedStateHandle-backed LiveData, so writing a result into the handle updates what
 * getNutritionPlanLiveData returns, and the status survives process recreation.
 */
package com.beltelio.presentation.features.today

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.viewmodel.launchIfIdle

import com.beltelio.common.models.Nutrition

import kotlinx.coroutines.flow.first

class NavigationNutritionPlanWidgetViewModel(
    private val nutritionProgramRepository: NutritionProgramRepository,
    private val handle: SavedStateHandle
) : ViewModel() {
    /**
     * Starts at Idle; after a saved-state restore it holds the last stored status instead.
     */
    private val nutritionPlanLiveData =
        handle.getLiveData<LoadStatus<Nutrition.Plan>>(NUTRITION_PLAN, LoadStatus.Idle)

    private fun saveActiveNutritionPlan(data: LoadStatus<Nutrition.Plan>) {
        handle[NUTRITION_PLAN] = data
    }

    /**
     * The launch is keyed on the status of nutritionPlanLiveData. The repository's plan replaces
     * that status; without an active plan it becomes NotFound.
     */
    fun getActiveNutritionPlan() {
        launchIfIdle(nutritionPlanLiveData) {
            // first() takes only the repository's current emission, so later changes to the plan
            // do not update this status until it is fetched again.
            saveActiveNutritionPlan(
                nutritionProgramRepository.getNutritionPlan().first()?.let { LoadStatus.Result(it) } ?: LoadStatus.NotFound
            )
        }
    }

    fun getNutritionPlanLiveData() = nutritionPlanLiveData

    companion object {
        const val NUTRITION_PLAN = "NUTRITION_PLAN"
    }
}
