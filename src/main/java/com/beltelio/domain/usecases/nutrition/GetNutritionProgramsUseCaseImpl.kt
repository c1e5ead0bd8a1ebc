/*
 * Exposes the repository's nutrition programs unchanged; the return type is inferred from
 * getNutritionPrograms, so it tracks that signature.
 */
package com.beltelio.domain.usecases.nutrition

import com.beltelio.common.repositories.NutritionProgramRepository
import com.beltelio.common.usecases.nutrition.GetNutritionProgramsUseCase

internal class GetNutritionProgramsUseCaseImpl(
    private val repository: NutritionProgramRepository,
) : GetNutritionProgramsUseCase {
    override fun invoke() = repository.getNutritionPrograms()
}
