/*
 * Deletes the stored workout options through the workout repository. The call suspends until the
 * repository returns, and it yields no value.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.repositories.WorkoutRepository
import com.beltelio.common.usecases.workouts.DeleteWorkoutOptionsUseCase

public class DeleteWorkoutOptionsUseCaseImpl(
    private val workoutRepository: WorkoutRepository,
) : DeleteWorkoutOptionsUseCase {

    override suspend fun invoke() {
        workoutRepository.deleteWorkoutOptions()
    }
}
