/*
 * Stops the nutrition plan with the given id by forwarding that id to the repository.
 */
package com.beltelio.domain.usecases.nutrition

import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.usecases.nutrition.StopNutritionPlanUseCase

internal class StopNutritionPlanUseCaseImpl(
    private val repository: NutritionProgramRepository,
) : StopNutritionPlanUseCase {
    /**
     * The id is passed on unchecked.
     */
    override suspend operator fun invoke(nutritionPlanId: Long) {
        repository.stopNutritionPlan(nutritionPlanId)
    }
}
