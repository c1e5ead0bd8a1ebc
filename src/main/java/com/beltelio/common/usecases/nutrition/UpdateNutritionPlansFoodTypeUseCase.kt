/*
 * Suspend operator that applies a FoodType, imported from the presentation layer, to nutrition
 * plans.
 */
package com.beltelio.common.usecases.nutrition

import com.beltelio.presentation.entities.FoodType

interface UpdateNutritionPlansFoodTypeUseCase {
    suspend operator fun invoke(foodType: FoodType)
}
