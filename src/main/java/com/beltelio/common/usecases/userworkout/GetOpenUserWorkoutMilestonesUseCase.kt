/*
 * Contract that suspends and returns the open benchmarks for a user workout id.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.Workout

interface GetOpenUserWorkoutMilestonesUseCase {
    suspend operator fun invoke(userWorkoutId: Long): List<Workout.Benchmark>
}
