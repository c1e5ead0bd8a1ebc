/*
 * Forwards a schedule's UUID to the repository's replace call and returns its result unchanged.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.userworkout.ReplaceUserWorkoutUseCase
import java.util.UUID

class ReplaceUserWorkoutUseCaseImpl(
    private val userWorkoutRepository: UserWorkoutRepository
) : ReplaceUserWorkoutUseCase {

    /**
     * Runs in the caller's coroutine context, with no dispatcher switch.
     */
    override suspend operator fun invoke(scheduleId: UUID) =
        userWorkoutRepository.replace(scheduleId)
}
