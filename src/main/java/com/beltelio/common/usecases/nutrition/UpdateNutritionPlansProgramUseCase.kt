/*
 * Suspend operator that applies the program with the given Long id to nutrition plans.
 */
package com.beltelio.common.usecases.nutrition

interface UpdateNutritionPlansProgramUseCase {
    suspend operator fun invoke(programId: Long)
}
