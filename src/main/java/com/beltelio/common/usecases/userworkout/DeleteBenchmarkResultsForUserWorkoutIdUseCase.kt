/*
 * Declares a suspending call that deletes the benchmark results for one UserWorkout.Id.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.UserWorkout

interface DeleteBenchmarkResultsForUserWorkoutIdUseCase {
    suspend operator fun invoke(userWorkoutId: UserWorkout.Id)
}
