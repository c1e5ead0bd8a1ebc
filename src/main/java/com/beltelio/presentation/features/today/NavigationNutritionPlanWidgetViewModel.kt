package com.beltelio.presentation.features.today

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.viewmodel.launchIfIdle

import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto

class NavigationNutritionPlanWidgetViewModel(
    private val nutritionProgramRepository: NutritionProgramRepository,
    private val handle: SavedStateHandle
) : ViewModel() {
    /**
     * Starts as Idle and lives in the SavedStateHandle under NUTRITION_PLAN, so the status
     * survives through the handle.
     */
    private val nutritionPlanLiveData =
        handle.getLiveData<LoadStatus<NutritionPlanV1Dto>>(NUTRITION_PLAN, LoadStatus.Idle)

    private fun saveActiveNutritionPlan(data: LoadStatus<NutritionPlanV1Dto>) {
        handle[NUTRITION_PLAN] = data
    }

    /**
     * The launch is keyed on the status of nutritionPlanLiveData. The repository result replaces
     * that status unchanged.
     */
    fun getActiveNutritionPlan() {
        launchIfIdle(nutritionPlanLiveData) {
            saveActiveNutritionPlan(
                nutritionProgramRepository.getActiveNutritionPlan()
            )
        }
    }

    fun getNutritionPlanLiveData() = nutritionPlanLiveData

    companion object {
        const val NUTRITION_PLAN = "NUTRITION_PLAN"
    }
}
