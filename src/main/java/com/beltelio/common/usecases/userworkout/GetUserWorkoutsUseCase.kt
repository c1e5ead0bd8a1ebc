/*
 * Declares a call that takes a list of Workout.Id values, not UserWorkout.Id values, and emits
 * UserWorkout lists.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.Flow

interface GetUserWorkoutsUseCase {
    operator fun invoke(ids: List<Workout.Id>): Flow<List<UserWorkout>>
}
