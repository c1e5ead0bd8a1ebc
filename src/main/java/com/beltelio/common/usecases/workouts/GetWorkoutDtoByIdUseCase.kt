/*
 * Suspending lookup by workout id that returns the DTO wrapped in LoadStatus rather than bare or
 * nullable.
 */
package com.beltelio.common.usecases.workouts

import com.beltelio.common.state.LoadStatus
import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

interface GetWorkoutDtoByIdUseCase {
    suspend operator fun invoke(workoutId: Long): LoadStatus<FitnessVideoResourceV1Dto>
}
