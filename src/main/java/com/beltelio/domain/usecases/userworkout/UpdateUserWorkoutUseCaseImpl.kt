/*
 * Updates a stored user workout by passing the given object unchanged to the repository. This
 * class adds no checks or transformation of its own.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.userworkout.UpdateUserWorkoutUseCase

class UpdateUserWorkoutUseCaseImpl(
    private val userWorkoutRepository: UserWorkoutRepository
) : UpdateUserWorkoutUseCase {

    override suspend fun invoke(userWorkout: UserWorkout) {
        userWorkoutRepository.update(userWorkout)
    }
}
