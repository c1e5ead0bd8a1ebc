/*
 * Returns the recipe count for a search text and filter list through a single suspend call to the
 * recipe repository, with no processing of its own.
 */
package com.beltelio.domain.usecases.recipe

import com.beltelio.common.models.Count
import com.beltelio.common.models.Filter
import com.beltelio.common.repositories.RecipeRepository
import com.beltelio.common.usecases.filters.GetCountUseCase

class GetRecipeCountUseCaseImpl(
  private val recipeRepository: RecipeRepository
) : GetCountUseCase {
  override suspend operator fun invoke(query: String, filters: List<Filter>): Count =
    recipeRepository.getRecipeCount(query, filters)
}
