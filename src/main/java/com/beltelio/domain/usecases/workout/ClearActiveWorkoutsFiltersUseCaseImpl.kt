/*
 * Clears the selected workout filter options by delegating to the filters repository, which is
 * injected under the name workoutFiltersRepository.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.repositories.FiltersRepository
import com.beltelio.common.usecases.filters.ClearActiveFiltersUseCase

class ClearActiveWorkoutsFiltersUseCaseImpl(
    private val workoutFiltersRepository: FiltersRepository
) : ClearActiveFiltersUseCase {

    override suspend fun invoke() {
        workoutFiltersRepository.clearSelectedOptions()
    }
}
