/*
 * Asks the user workout repository to sync one workout, picked by its typed id, and suspends until
 * that sync returns.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.userworkout.SyncUserWorkoutUseCase

class SyncUserWorkoutUseCaseImpl(
    private val userWorkoutRepository: UserWorkoutRepository
) : SyncUserWorkoutUseCase {

    override suspend operator fun invoke(userWorkoutId: UserWorkout.Id) {
        userWorkoutRepository.sync(userWorkoutId)
    }
}
