/*
 * Creates one action record under a nutrition plan by delegating to the nutrition program
 * repository and returning the action it builds.
 */
package com.beltelio.domain.usecases.nutrition

import com.beltelio.common.models.Nutrition
import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.usecases.nutrition.CreateNutritionPlanActionUseCase

internal class CreateNutritionPlanActionUseCaseImpl(
    private val repository: NutritionProgramRepository,
) : CreateNutritionPlanActionUseCase {
    /**
     * The three arguments pass through in the same order, with no validation here.
     */
    override suspend operator fun invoke(
        nutritionPlanId: Long,
        nutritionActionId: Long,
        recordTime: Long,
    ): Nutrition.Plan.Action {
        return repository.createNutritionPlanAction(
            nutritionPlanId,
            nutritionActionId,
            recordTime
        )
    }
}
