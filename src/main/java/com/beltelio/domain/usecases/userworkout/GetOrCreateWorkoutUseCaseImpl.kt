/*
 * Exposes the repository's getOrCreateById as a callable use case, returning its Flow of
 * UserWorkout unchanged for the two IDs given.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.userworkout.GetOrCreateUserWorkout

import kotlinx.coroutines.flow.Flow

class GetOrCreateWorkoutUseCaseImpl(
    private val userWorkoutRepository: UserWorkoutRepository,
) : GetOrCreateUserWorkout {
    override operator fun invoke(userWorkoutId: Long, workoutId: Long): Flow<UserWorkout> {
        return userWorkoutRepository.getOrCreateById(userWorkoutId, workoutId)
    }
}
