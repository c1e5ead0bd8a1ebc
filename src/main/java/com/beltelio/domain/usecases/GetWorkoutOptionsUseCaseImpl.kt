/*
 * Passes the repository's workout options flow through unchanged, so any caching or refreshing
 * happens in the repository.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.models.WorkoutOptions
import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.usecases.workouts.GetWorkoutOptionsUseCase
import kotlinx.coroutines.flow.Flow

class GetWorkoutOptionsUseCaseImpl(
    private val workoutRepository: WorkoutRepository,
) : GetWorkoutOptionsUseCase {
    override fun invoke(): Flow<WorkoutOptions> {
        return workoutRepository.getWorkoutOptions()
    }
}
