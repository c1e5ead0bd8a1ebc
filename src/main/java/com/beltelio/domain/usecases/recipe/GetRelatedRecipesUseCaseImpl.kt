/*
 * Returns the repository's related recipes for a legacy numeric id unchanged, adding no
 * dispatching, mapping or error handling.
 */
package com.beltelio.domain.usecases.recipe

import com.beltelio.common.repositories.RecipeRepository
import com.beltelio.common.usecases.recipe.GetRelatedRecipesUseCase

class GetRelatedRecipesUseCaseImpl(private val recipeRepository: RecipeRepository):
  GetRelatedRecipesUseCase {
  override operator fun invoke(legacyRecipeId: Long) = recipeRepository.getRelatedRecipes(legacyRecipeId)
}
