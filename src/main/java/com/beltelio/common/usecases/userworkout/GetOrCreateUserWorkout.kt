/*
 * Invokable use case mapping a user workout id and a workout id to a Flow of UserWorkout.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import kotlinx.coroutines.flow.Flow

interface GetOrCreateUserWorkout {
    operator fun invoke(userWorkoutId: Long, workoutId: Long): Flow<UserWorkout>
}
