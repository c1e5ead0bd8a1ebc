/*
 * Suspending use case taking a user workout id, a number and a Workout.Benchmark.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.Workout

interface CreateUserWorkoutChallengeResultUseCase {
    suspend fun invoke(userWorkoutId: Long, number: Int, challenge: Workout.Benchmark)
}
