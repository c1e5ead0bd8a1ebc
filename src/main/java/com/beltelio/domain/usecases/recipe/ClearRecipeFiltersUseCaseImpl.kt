/*
 * Clears the selected filter options by delegating to the filters repository, with no logic or
 * state of its own.
 */
package com.beltelio.domain.usecases.recipe

import com.beltelio.common.repositories.FiltersRepository
import com.beltelio.common.usecases.filters.ClearActiveFiltersUseCase

class ClearRecipeFiltersUseCaseImpl(
  private val filtersRepository: FiltersRepository
) :
  ClearActiveFiltersUseCase {
  override suspend operator fun invoke() {
    return filtersRepository.clearSelectedOptions()
  }
}
