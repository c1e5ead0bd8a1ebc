/*
 * Asks the nutrition program repository to refresh the plan average, as a suspending call that
 * takes no input and returns nothing.
 */
package com.beltelio.domain.usecases.nutrition

import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.usecases.nutrition.RefreshNutritionPlanAverageUseCase

internal class RefreshNutritionPlanAverageUseCaseImpl(
    private val repository: NutritionProgramRepository,
) : RefreshNutritionPlanAverageUseCase {
    override suspend operator fun invoke() {
        repository.refreshNutritionPlanAverage()
    }
}
