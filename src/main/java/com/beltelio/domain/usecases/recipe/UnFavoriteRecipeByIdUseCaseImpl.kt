/*
 * Clears a recipe's favorite state by passing the id directly to the recipe repository's
 * unfavoriteRecipeById.
 */
package com.beltelio.domain.usecases.recipe

import com.beltelio.common.repositories.RecipeRepository
import com.beltelio.common.usecases.recipe.UnFavoriteRecipeByIdUseCase

internal class UnFavoriteRecipeByIdUseCaseImpl(
	private val recipeRepository: RecipeRepository
) : UnFavoriteRecipeByIdUseCase {
	override suspend fun invoke(legacyRecipeId: Long) = recipeRepository.unfavoriteRecipeById(legacyRecipeId)
}
