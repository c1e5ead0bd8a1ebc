/*
 * Declares a suspending call that marks the user workout with the given id as started.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.UserWorkout

interface MarkUserWorkoutAsStartedUseCase {
    suspend operator fun invoke(userWorkoutId: UserWorkout.Id)
}
