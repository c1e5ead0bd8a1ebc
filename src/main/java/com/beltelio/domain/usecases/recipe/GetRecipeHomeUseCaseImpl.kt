/*
 * Exposes the recipe home content as a flow whose upstream repository work runs on the injected
 * dispatcher, while collectors keep their own coroutine context.
 */
package com.beltelio.domain.usecases.recipe

import com.beltelio.common.models.RecipeHome
import com.beltelio.common.repositories.RecipeHomeRepository
import com.beltelio.common.usecases.recipe.GetRecipeHomeUseCase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class GetRecipeHomeUseCaseImpl(
  private val dispatcher: CoroutineDispatcher,
  private val recipeHomeRepository: RecipeHomeRepository
) :
  GetRecipeHomeUseCase {
  override operator fun invoke(): Flow<RecipeHome> = recipeHomeRepository.getRecipeHome().flowOn(
    dispatcher
  )
}
