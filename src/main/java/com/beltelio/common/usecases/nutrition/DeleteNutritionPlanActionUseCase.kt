/*
 * Suspend operator that deletes one plan action by its Long id and returns nothing.
 */
package com.beltelio.common.usecases.nutrition

interface DeleteNutritionPlanActionUseCase {
    suspend operator fun invoke(nutritionPlanActionId: Long)
}
