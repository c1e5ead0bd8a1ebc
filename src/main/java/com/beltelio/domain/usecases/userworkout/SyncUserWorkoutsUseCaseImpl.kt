/*
 * Syncs all user workouts by handing the whole job to the repository's syncAll, with no arguments
 * or result handling here.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.userworkout.SyncUserWorkoutsUseCase

class SyncUserWorkoutsUseCaseImpl(
    private val userWorkoutRepository: UserWorkoutRepository
) : SyncUserWorkoutsUseCase {

    override suspend fun invoke() {
        userWorkoutRepository.syncAll()
    }

}
