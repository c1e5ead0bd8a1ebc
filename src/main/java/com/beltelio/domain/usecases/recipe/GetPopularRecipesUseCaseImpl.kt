/*
 * Fetches the first page of recipes sorted by popularity, unwraps the page's content list on
 * success, and passes any other status through.
 */
package com.beltelio.domain.usecases.recipe

import com.beltelio.common.repositories.RecipeRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.recipe.GetPopularRecipesUseCase
import com.beltelio.presentation.common.viewmodel.bypassNonSuccessfulStatus

import beltelio.rest.dto.v1.recipe.RecipeV1Dto

class GetPopularRecipesUseCaseImpl(
  private val recipeRepository: RecipeRepository
) : GetPopularRecipesUseCase {

  /**
   * Page 0 with size 10 yields at most ten recipes; only a Result is unwrapped into a plain list.
   */
  override suspend operator fun invoke(): LoadStatus<List<RecipeV1Dto>> =
    when (val status = recipeRepository.getRecipes(
      rsql = "",
      sortColumn = SORT_COLUMN,
      page = 0,
      size = PAGE_SIZE
    )) {
      is LoadStatus.Result -> LoadStatus.Result(status.data.content)
      else -> {
        bypassNonSuccessfulStatus(status)
      }
    }

  private companion object {
    private const val SORT_COLUMN = "popularity"
    private const val PAGE_SIZE = 10
  }
}
