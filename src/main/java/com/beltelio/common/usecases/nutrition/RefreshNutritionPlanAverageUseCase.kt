/*
 * Argument-free suspend operator with no result, so callers rely only on its side effects.
 */
package com.beltelio.common.usecases.nutrition

interface RefreshNutritionPlanAverageUseCase {
    suspend operator fun invoke()
}
