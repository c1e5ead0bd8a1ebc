/*
 * Deletes one nutrition plan action, identified by its id, through the nutrition program
 * repository.
 */
package com.beltelio.domain.usecases.nutrition

import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.usecases.nutrition.DeleteNutritionPlanActionUseCase

internal class DeleteNutritionPlanActionUseCaseImpl(
    private val repository: NutritionProgramRepository,
) : DeleteNutritionPlanActionUseCase {
    /**
     * Returns nothing, so callers learn of a failure only through a thrown exception.
     */
    override suspend operator fun invoke(nutritionPlanActionId: Long) {
        repository.deleteNutritionPlanAction(nutritionPlanActionId)
    }
}
