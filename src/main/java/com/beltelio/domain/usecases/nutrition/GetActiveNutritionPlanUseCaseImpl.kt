package com.beltelio.domain.usecases.nutrition

import com.beltelio.common.models.Nutrition
import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.usecases.nutrition.GetActiveNutritionPlanUseCase
import kotlinx.coroutines.flow.Flow

internal class GetActiveNutritionPlanUseCaseImpl(
    private val nutritionProgramRepository: NutritionProgramRepository,
) : GetActiveNutritionPlanUseCase {
    /**
     * The plan is nullable, so collectors must handle a null emission.
     */
    override fun invoke(): Flow<Nutrition.Plan?> = nutritionProgramRepository.getNutritionPlan()
}
