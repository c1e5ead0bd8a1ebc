/*
 * Declares a suspending call that creates a benchmark result for a user workout from an Int number
 * and a Long benchmark id.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.UserWorkout

interface CreateUserWorkoutBenchmarkResultUseCase {
    suspend operator fun invoke(
        userWorkoutId: UserWorkout.Id,
        number: Int,
        benchmarkId: Long,
    )
}
