/*
 * Declares a suspending call that takes a UserWorkout.Id and returns the Id of the created user
 * workout.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.UserWorkout

interface CreateUserWorkoutUseCase {
    suspend operator fun invoke(userWorkoutId: UserWorkout.Id): UserWorkout.Id
}
