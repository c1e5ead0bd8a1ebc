package com.beltelio.common.usecases.nutrition

import com.beltelio.common.models.Nutrition

/**
 * One-shot suspend call returning a List, not a Flow, for the given plan. daysOffset moves the
 * window that many days back from today.
 */
interface GetNutritionPlanActionsUseCase {
    suspend operator fun invoke(
        nutritionPlanId: Long,
        actionsSize: Int,
        daysToLoad: Int,
        daysOffset: Int = 0
    ): List<Nutrition.Plan.Action>
}
