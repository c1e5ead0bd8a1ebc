/*
 * Switches nutrition plans to another program by passing that program's id to the repository.
 */
package com.beltelio.domain.usecases.nutrition

import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.usecases.nutrition.UpdateNutritionPlansProgramUseCase

internal class UpdateNutritionPlansProgramUseCaseImpl(
    private val repository: NutritionProgramRepository,
) : UpdateNutritionPlansProgramUseCase {
    /**
     * As with the food-type update, no plan id is passed here.
     */
    override suspend operator fun invoke(programId: Long) {
        repository.updateProgram(programId)
    }
}
