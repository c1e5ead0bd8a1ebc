/*
 * Suspending contract returning a RecipeV1Dto list wrapped in LoadStatus, with no arguments.
 */
package com.beltelio.common.usecases.recipe

import com.beltelio.common.state.LoadStatus
import beltelio.rest.dto.v1.recipe.RecipeV1Dto

interface GetPopularRecipesUseCase {
    suspend operator fun invoke(): LoadStatus<List<RecipeV1Dto>>
}
