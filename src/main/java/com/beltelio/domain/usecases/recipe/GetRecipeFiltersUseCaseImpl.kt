/*
 * Returns the repository's filter options unchanged, passing the reload flag straight through to
 * the repository.
 */
package com.beltelio.domain.usecases.recipe

import com.beltelio.common.repositories.FiltersRepository
import com.beltelio.common.usecases.filters.GetFiltersUseCase

class GetRecipeFiltersUseCaseImpl(
  private val filterRepository: FiltersRepository
) :
  GetFiltersUseCase {
  override operator fun invoke(reload: Boolean) = filterRepository.getFilterOptions(
    reload
  )
}
