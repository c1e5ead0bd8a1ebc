/*
 * Contract exposing the active Nutrition.Plan as a Flow whose emitted values may be null.
 */
package com.beltelio.common.usecases.nutrition

import com.beltelio.common.models.Nutrition
import kotlinx.coroutines.flow.Flow

interface GetActiveNutritionPlanUseCase {
    operator fun invoke(): Flow<Nutrition.Plan?>
}
