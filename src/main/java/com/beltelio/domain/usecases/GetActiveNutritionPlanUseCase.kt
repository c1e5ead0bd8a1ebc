/*
 * Declares a single-method use case that returns a Flow of nutrition plan DTOs, with a factory
 * over a repository.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.repositories.NutritionProgramRepository
import beltelio.rest.dto.v1.nutritionplan.NutritionPlanV1Dto
import kotlinx.coroutines.flow.Flow

fun interface GetActiveNutritionPlanUseCase {

    operator fun invoke(): Flow<NutritionPlanV1Dto>

    companion object {
        // The implementation is internal, so code outside this module obtains one only through
        // this factory or a lambda.
        fun create(nutritionProgramRepository: NutritionProgramRepository): GetActiveNutritionPlanUseCase =
            GetActiveNutritionPlanUseCaseImpl(nutritionProgramRepository)
    }
}
