/*
 * Streams the active nutrition plan from the repository while mirroring each emitted value into
 * the shared NutritionPlanManager.
 */
package com.beltelio.domain.usecases.nutrition

import com.beltelio.common.models.Nutrition
import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.usecases.nutrition.GetActiveNutritionPlanUseCase
import com.beltelio.data.di.NutritionPlanManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

internal class GetActiveNutritionPlanUseCaseImpl(
    private val nutritionProgramRepository: NutritionProgramRepository,
    private val nutritionPlanManager: NutritionPlanManager,
) : GetActiveNutritionPlanUseCase {
    /**
     * The manager is updated only while this flow is collected; every emission, null included,
     * overwrites nutritionPlan before the collector receives it.
     */
    override fun invoke(): Flow<Nutrition.Plan?> =
        nutritionProgramRepository.getNutritionPlan().onEach { nutritionPlanManager.nutritionPlan = it }
}
