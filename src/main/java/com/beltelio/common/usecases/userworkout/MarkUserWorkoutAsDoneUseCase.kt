/*
 * Declares a suspending call that marks the user workout with the given id as done.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.UserWorkout

interface MarkUserWorkoutAsDoneUseCase {
    suspend operator fun invoke(userWorkoutId: UserWorkout.Id)
}
