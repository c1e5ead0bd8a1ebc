/*
 * Adapts a workout query to paging: getCallFunction captures the repository and returns a suspend
 * loader that, for each offset and limit, fetches one page using the stored query, favorite flag
 * and sort column.
 */
package com.beltelio.presentation.features.lists.workout

import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.entities.Page
import com.beltelio.presentation.features.lists.BasePagedCall

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

class LegacyWorkoutPagedCall(
    val rsql: String?,
    val isFavorite: Boolean?,
    val sortColumn: String?
) : BasePagedCall<FitnessVideoResourceV1Dto, WorkoutRepository> {

    override fun getCallFunction(
        repository: WorkoutRepository
    ): suspend (offset: Int, limit: Int) -> LoadStatus<Page<FitnessVideoResourceV1Dto>> {
        return { offset, limit ->
            repository.getWorkoutsByQuery(
                rsql ?: "",
                isFavorite,
                sortColumn ?: "",
                offset,
                limit
            )
        }
    }
}
