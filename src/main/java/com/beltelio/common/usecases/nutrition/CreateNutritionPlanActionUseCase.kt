/*
 * Suspend operator contract that creates an action from a plan id, an action id and a record time,
 * all Long values, and returns the resulting Nutrition.Plan.Action.
 */
package com.beltelio.common.usecases.nutrition

import com.beltelio.common.models.Nutrition

interface CreateNutritionPlanActionUseCase {
    suspend operator fun invoke(
        nutritionPlanId: Long,
        nutritionActionId: Long,
        recordTime: Long
    ): Nutrition.Plan.Action
}
