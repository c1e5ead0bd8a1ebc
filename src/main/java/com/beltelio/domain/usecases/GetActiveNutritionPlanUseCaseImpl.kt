/*
 * Implements the nutrition plan use case by handing back the repository's plan flow unchanged.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.repositories.NutritionProgramRepository
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto
import kotlinx.coroutines.flow.Flow

internal class GetActiveNutritionPlanUseCaseImpl(
    private val nutritionProgramRepository: NutritionProgramRepository
) : GetActiveNutritionPlanUseCase {

    /**
     * Adds no mapping, filtering or error handling, so collectors see exactly what
     * getNutritionPlan emits.
     */
    override fun invoke(): Flow<NutritionPlanV1Dto> = nutritionProgramRepository.getNutritionPlan()
}
