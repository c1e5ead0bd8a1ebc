/*
 * Supplies the workout filter options by handing the reload flag straight to the filters
 * repository and returning its flow unchanged.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Filter
import com.beltelio.common.repositories.FiltersRepository
import com.beltelio.common.usecases.filters.GetFiltersUseCase
import kotlinx.coroutines.flow.Flow

internal class GetWorkoutFiltersUseCaseImpl(private val filterRepository: FiltersRepository) : GetFiltersUseCase {

    override fun invoke(reload: Boolean): Flow<List<Filter>> = filterRepository.getFilterOptions(reload)
}
