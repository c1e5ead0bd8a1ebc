package com.beltelio.common.usecases.nutrition

import com.beltelio.common.models.Nutrition

/**
 * One-shot suspend call returning a List, not a Flow, for the given plan.
 */
interface GetNutritionPlanActionsUseCase {
    suspend operator fun invoke(
        nutritionPlanId: Long,
        actionsSize: Int,
        daysToLoad: Int
    ): List<Nutrition.Plan.Action>
}
