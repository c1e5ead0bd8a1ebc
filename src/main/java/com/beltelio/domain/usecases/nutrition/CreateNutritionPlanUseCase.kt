/*
 * Declares the suspending contract for starting a nutrition plan from a program and a food type.
 */
package com.beltelio.domain.usecases.nutrition

import com.beltelio.common.models.Nutrition
import com.beltelio.presentation.entities.FoodType

interface CreateNutritionPlanUseCase {
    suspend operator fun invoke(program: Nutrition.Program, foodType: FoodType)
}
