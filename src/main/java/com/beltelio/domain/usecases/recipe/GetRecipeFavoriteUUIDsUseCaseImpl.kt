/*
 * Streams the ids of favorite recipes: each list that the repository's favorites flow emits is
 * mapped to the uuid of every entry, keeping their order.
 */
package com.beltelio.domain.usecases.recipe

import com.beltelio.common.repositories.RecipeRepository
import com.beltelio.common.usecases.recipe.GetRecipeFavoriteUUIDsUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetRecipeFavoriteUUIDsUseCaseImpl(private val recipeRepository: RecipeRepository) :
  GetRecipeFavoriteUUIDsUseCase {
  override operator fun invoke(): Flow<List<String>> = recipeRepository.getRecipeFavorites()
    .map { recipes ->
      recipes.map { it.uuid }
    }
}
