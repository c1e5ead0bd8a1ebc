/*
 * Forwards a legacy numeric recipe id to the repository's favorite call and returns whatever that
 * suspend call returns.
 */
package com.beltelio.domain.usecases.recipe

import com.beltelio.common.repositories.RecipeRepository
import com.beltelio.common.usecases.recipe.FavoriteRecipeByIdUseCase

class FavoriteRecipeByIdUseCaseImpl(private val recipeRepository: RecipeRepository) :
  FavoriteRecipeByIdUseCase {
  override suspend operator fun invoke(legacyRecipeId: Long) = recipeRepository.favoriteRecipeById(legacyRecipeId)
}
