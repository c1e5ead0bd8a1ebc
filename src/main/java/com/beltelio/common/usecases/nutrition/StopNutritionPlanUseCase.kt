/*
 * Suspend operator that takes the Long id of the nutrition plan to stop and returns nothing.
 */
package com.beltelio.common.usecases.nutrition

interface StopNutritionPlanUseCase {
    suspend operator fun invoke(nutritionPlanId: Long)
}
