/*
 * Provides the available program filter options as a Flow read from FiltersRepository.
 */
package com.beltelio.domain.usecases.program

import com.beltelio.common.models.Filter
import com.beltelio.common.repositories.FiltersRepository
import com.beltelio.common.usecases.filters.GetFiltersUseCase
import kotlinx.coroutines.flow.Flow

class GetProgramFiltersUseCaseImpl constructor(
    private val filterRepository: FiltersRepository,
) : GetFiltersUseCase {
    /**
     * The reload flag is forwarded as is, so whether it forces a refetch is decided by the
     * repository.
     */
    override operator fun invoke(reload: Boolean): Flow<List<Filter>> =
        filterRepository.getFilterOptions(reload)
}
