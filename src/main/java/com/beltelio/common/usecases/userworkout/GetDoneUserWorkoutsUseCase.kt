/*
 * Declares a call that takes no arguments and emits the done user workouts as a Flow of lists.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import kotlinx.coroutines.flow.Flow

interface GetDoneUserWorkoutsUseCase {
    operator fun invoke(): Flow<List<UserWorkout>>
}
