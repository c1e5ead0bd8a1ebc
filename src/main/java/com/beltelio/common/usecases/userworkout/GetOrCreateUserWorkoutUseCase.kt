/*
 * Declares a non-suspending call that takes a UserWorkout.Id and a Workout.Id and returns a Flow
 * that may emit null.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.Flow

interface GetOrCreateUserWorkoutUseCase {
    operator fun invoke(userWorkoutId: UserWorkout.Id, workoutId: Workout.Id): Flow<UserWorkout?>
}
