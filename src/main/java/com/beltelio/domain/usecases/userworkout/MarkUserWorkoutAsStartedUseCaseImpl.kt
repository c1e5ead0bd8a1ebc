/*
 * Marks one user workout as started by passing its id straight to the repository.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.userworkout.MarkUserWorkoutAsStartedUseCase

class MarkUserWorkoutAsStartedUseCaseImpl(
    private val userWorkoutRepository: UserWorkoutRepository
) : MarkUserWorkoutAsStartedUseCase {

    /**
     * No dispatcher switch happens here, so the repository call runs in the caller's coroutine
     * context.
     */
    override suspend operator fun invoke(userWorkoutId: UserWorkout.Id) =
        userWorkoutRepository.markAsStarted(userWorkoutId)
}
