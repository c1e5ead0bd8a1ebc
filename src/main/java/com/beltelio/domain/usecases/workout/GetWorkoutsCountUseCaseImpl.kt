/*
 * Returns the workout count for a search query and filter list by passing both straight to the
 * workout repository and returning its Count unchanged.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Count
import com.beltelio.common.models.Filter
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.usecases.filters.GetCountUseCase

class GetWorkoutsCountUseCaseImpl(
    private val workoutsRepository: WorkoutRepository,
) : GetCountUseCase {

    override suspend operator fun invoke(query: String, filters: List<Filter>): Count {
        return workoutsRepository.getWorkoutsCount(query, filters)
    }
}
