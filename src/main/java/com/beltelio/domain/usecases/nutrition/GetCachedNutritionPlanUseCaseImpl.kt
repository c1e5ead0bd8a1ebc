/*
 * Fetches the plan once through the repository's cached-plan call, as a one-shot suspending read
 * rather than a stream; the result may be null.
 */
package com.beltelio.domain.usecases.nutrition

import com.beltelio.common.models.Nutrition
import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.usecases.nutrition.GetCachedNutritionPlanUseCase

internal class GetCachedNutritionPlanUseCaseImpl(
    private val nutritionProgramRepository: NutritionProgramRepository,
) : GetCachedNutritionPlanUseCase {
    override suspend fun invoke(): Nutrition.Plan? = nutritionProgramRepository.getCachedNutritionPlan()
}
