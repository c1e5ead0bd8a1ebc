/*
 * The states the entry points screen can be in. Only Result carries data: the plan, the actions
 * for one page and that page's index.
 */
package com.beltelio.presentation.features.nutrition.enterpoints

import com.beltelio.common.models.Nutrition

sealed interface NutritionEnterPointsState {

    data class Result(
        val nutritionPlan: Nutrition.Plan,
        val pagePlanActions: List<Nutrition.Plan.Action>,
        val pageIndex: Int
    ) : NutritionEnterPointsState

    object Loading : NutritionEnterPointsState

    object Idle : NutritionEnterPointsState

    object Error : NutritionEnterPointsState
}
