/*
 * Declares a suspending invoke that maps a Long user-workout id to Workout.Benchmark items.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.Workout

interface GetOpenUserWorkoutBenchmarksUseCase {
	suspend operator fun invoke(userWorkoutId: Long): List<Workout.Benchmark>
}
