/*
 * Invoke operator exposing nutrition programs as a Flow of Nutrition.Program lists.
 */
package com.beltelio.common.usecases.nutrition

import com.beltelio.common.models.Nutrition
import kotlinx.coroutines.flow.Flow

interface GetNutritionProgramsUseCase {
    operator fun invoke(): Flow<List<Nutrition.Program>>
}
