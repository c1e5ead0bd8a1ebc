/*
 * Streams a single recipe by its legacy numeric id straight from the repository; the element type
 * is nullable, so collectors must handle null emissions.
 */
package com.beltelio.domain.usecases.recipe

import com.beltelio.common.models.LegacyRecipe
import com.beltelio.common.repositories.RecipeRepository
import com.beltelio.common.usecases.recipe.GetRecipeUseCase

import kotlinx.coroutines.flow.Flow

class GetRecipeUseCaseImpl(private val recipeRepository: RecipeRepository):GetRecipeUseCase {
  override operator fun invoke(legacyRecipeId: Long): Flow<LegacyRecipe?> = recipeRepository.getRecipe(legacyRecipeId)
}
