/*
 * Declares a suspending call that takes a whole UserWorkout model as the update to apply.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.UserWorkout

interface UpdateUserWorkoutUseCase {
    suspend operator fun invoke(userWorkout: UserWorkout)
}
