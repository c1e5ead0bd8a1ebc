/*
 * Clears the selected filter options held by the injected FiltersRepository when invoked, adding
 * no logic of its own.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.repositories.FiltersRepository
import com.beltelio.common.usecases.filters.ClearActiveFiltersUseCase

class ClearProgramFiltersUseCaseImpl constructor(
    private val programsFiltersRepository: FiltersRepository,
) : ClearActiveFiltersUseCase {
    override suspend fun invoke() {
        programsFiltersRepository.clearSelectedOptions()
    }
}
