/*
 * Declares a suspending call that syncs a single user workout given by its UserWorkout.Id.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.UserWorkout

interface SyncUserWorkoutUseCase {
    suspend operator fun invoke(userWorkoutId: UserWorkout.Id)
}
