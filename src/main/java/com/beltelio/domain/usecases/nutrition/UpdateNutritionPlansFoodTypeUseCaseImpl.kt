/*
 * Changes the food type of nutrition plans by passing the chosen FoodType to the repository.
 */
package com.beltelio.domain.usecases.nutrition

import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.usecases.nutrition.UpdateNutritionPlansFoodTypeUseCase
import com.beltelio.presentation.entities.FoodType

internal class UpdateNutritionPlansFoodTypeUseCaseImpl(
    private val repository: NutritionProgramRepository,
) : UpdateNutritionPlansFoodTypeUseCase {
    /**
     * No plan id is passed, so the repository decides which plans change.
     */
    override suspend operator fun invoke(foodType: FoodType) {
        repository.updateFoodType(foodType)
    }
}
