/*
 * Hands a list of filters straight to the filters repository's setFilterOptions and returns that
 * result.
 */
package com.beltelio.domain.usecases.recipe

import com.beltelio.common.models.Filter
import com.beltelio.common.repositories.FiltersRepository
import com.beltelio.common.usecases.filters.SetFiltersUseCase

internal class SetRecipeFiltersUseCaseImpl(
	private val filtersRepository: FiltersRepository
) : SetFiltersUseCase {
	override suspend operator fun invoke(filters: List<Filter>) = filtersRepository.setFilterOptions(filters)
}
