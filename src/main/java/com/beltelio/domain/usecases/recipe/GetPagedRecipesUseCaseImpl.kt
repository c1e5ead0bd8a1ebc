/*
 * Runs a paged recipe search as a cold flow: each collection reads the filter options once, then
 * re-emits the repository's paged results.
 */
package com.beltelio.domain.usecases.recipe

import androidx.paging.PagingData

import com.beltelio.common.models.Recipe
import com.beltelio.common.models.Sorting
import com.beltelio.common.repositories.RecipeRepository
import com.beltelio.common.usecases.filters.GetFiltersUseCase
import com.beltelio.common.usecases.recipe.GetPagedRecipesUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class GetPagedRecipesUseCaseImpl(
  private val getRecipeFilters: GetFiltersUseCase,
  private val recipeRepository: RecipeRepository
) : GetPagedRecipesUseCase {
  override operator fun invoke(
    query: String?,
    sortColumns: List<Sorting>
  ): Flow<PagingData<Recipe>> = flow {
    // reload is false and only the first emission is taken, so later filter changes never reach
    // this stream.
    val options = getRecipeFilters(false).first()
    // A null query is sent to the repository as an empty string.
    emitAll(
      recipeRepository.searchPaged(query.orEmpty(), sortColumns, options)
    )
  }
}
