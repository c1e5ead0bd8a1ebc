/*
 * Starts a nutrition plan for the given program and food type by handing both to the nutrition
 * program repository.
 */
package com.beltelio.domain.usecases.nutrition

import com.beltelio.common.models.Nutrition
import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.presentation.entities.FoodType

internal class CreateNutritionPlanUseCaseImpl(
    private val repository: NutritionProgramRepository,
) : CreateNutritionPlanUseCase {
    override suspend fun invoke(program: Nutrition.Program, foodType: FoodType) {
        repository.createNutritionPlan(program, foodType)
    }
}
