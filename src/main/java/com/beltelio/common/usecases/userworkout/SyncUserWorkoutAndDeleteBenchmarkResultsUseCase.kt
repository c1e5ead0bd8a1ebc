/*
 * Declares a suspending call that syncs one user workout and deletes its benchmark results, given
 * a UserWorkout.Id.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.UserWorkout

interface SyncUserWorkoutAndDeleteBenchmarkResultsUseCase {
    suspend operator fun invoke(userWorkoutId: UserWorkout.Id)
}
