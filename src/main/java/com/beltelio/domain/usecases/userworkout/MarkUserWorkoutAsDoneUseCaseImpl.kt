/*
 * Marks one user workout as done by passing its id straight to the repository.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.userworkout.MarkUserWorkoutAsDoneUseCase

class MarkUserWorkoutAsDoneUseCaseImpl(
    private val userWorkoutRepository: UserWorkoutRepository
) : MarkUserWorkoutAsDoneUseCase {

    /**
     * Suspends and returns the repository result unchanged, with no dispatcher switch here.
     */
    override suspend operator fun invoke(userWorkoutId: UserWorkout.Id) =
        userWorkoutRepository.markAsDone(userWorkoutId)
}
