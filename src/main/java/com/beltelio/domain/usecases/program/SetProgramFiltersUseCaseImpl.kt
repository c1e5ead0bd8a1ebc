/*
 * Replaces the stored program filter options with the given list by delegating to the filters
 * repository, passing on whatever that call returns.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.models.Filter
import com.beltelio.common.repositories.FiltersRepository
import com.beltelio.common.usecases.filters.SetFiltersUseCase

class SetProgramFiltersUseCaseImpl(
    private val programsFiltersRepository: FiltersRepository
) : SetFiltersUseCase {
    override suspend operator fun invoke(filters: List<Filter>) =
        programsFiltersRepository.setFilterOptions(filterOptions = filters)
}
