/*
 * Fetches a workout's raw REST resource by id by passing it straight to the workout repository and
 * returning its LoadStatus unchanged, so loading and error states come from there.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.state.LoadStatus
import com.beltelio.common.usecases.workouts.GetWorkoutDtoByIdUseCase
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

class GetWorkoutDtoByIdUseCaseImpl(
    private val workoutRepository: WorkoutRepository,
) : GetWorkoutDtoByIdUseCase {

    override suspend fun invoke(workoutId: Long): LoadStatus<FitnessVideoResourceV1Dto> {
        return workoutRepository.getWorkoutDto(workoutId)
    }
}
