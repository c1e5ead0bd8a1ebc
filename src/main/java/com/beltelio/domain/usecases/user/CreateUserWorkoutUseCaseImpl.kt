/*
 * Creates a user workout by passing the given id to UserWorkoutRepository.
 */
package com.beltelio.domain.usecases.user

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.userworkout.CreateUserWorkoutUseCase

class CreateUserWorkoutUseCaseImpl(
    private val userWorkoutRepository: UserWorkoutRepository
) : CreateUserWorkoutUseCase {
    override suspend operator fun invoke(userWorkoutId: UserWorkout.Id): UserWorkout.Id {
        // The result is whatever id the repository returns, not an echo of the argument.
        return userWorkoutRepository.createUserWorkout(userWorkoutId)
    }
}
