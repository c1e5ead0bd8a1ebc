/*
 * One-shot suspend read of a cached Nutrition.Plan; the result may be null.
 */
package com.beltelio.common.usecases.nutrition

import com.beltelio.common.models.Nutrition

interface GetCachedNutritionPlanUseCase {
    suspend operator fun invoke(): Nutrition.Plan?
}
