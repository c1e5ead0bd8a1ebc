/*
 * Stores the given workout filter list by passing it unchanged to the filters repository's
 * setFilterOptions, suspending until that call returns.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Filter
import com.beltelio.common.repositories.FiltersRepository
import com.beltelio.common.usecases.filters.SetFiltersUseCase

class SetWorkoutFilterOptionsUseCaseImpl(
    private val filterRepository: FiltersRepository
) : SetFiltersUseCase {

    override suspend operator fun invoke(filters: List<Filter>) {
        filterRepository.setFilterOptions(filters)
    }
}
