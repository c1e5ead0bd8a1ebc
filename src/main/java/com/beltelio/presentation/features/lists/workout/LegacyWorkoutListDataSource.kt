/*
 * Feeds workout DTOs through the base list data source, using the given calls, repository and
 * coroutine scope, and wraps a loaded DTO as a ListType.Workout item for the list.
 */
package com.beltelio.presentation.features.lists.workout

import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.presentation.entities.lists.ListType
import com.beltelio.presentation.features.lists.BaseListDataSource

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

import kotlinx.coroutines.CoroutineScope

class LegacyWorkoutListDataSource(
    scope: CoroutineScope,
    calls: LegacyWorkoutListCalls,
    workoutRepository: WorkoutRepository
) : BaseListDataSource<ListType.Workout, FitnessVideoResourceV1Dto, WorkoutRepository>(scope, calls, workoutRepository) {

    override fun convertToListType(data: FitnessVideoResourceV1Dto) = ListType.Workout(data)
}
