/*
 * Declares a call that takes a UserWorkout.Id and emits that user workout's BenchmarkResult list
 * as a Flow.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.BenchmarkResult
import com.beltelio.common.models.UserWorkout
import kotlinx.coroutines.flow.Flow

interface GetUserWorkoutBenchmarkResultsUseCase {
    operator fun invoke(userWorkoutId: UserWorkout.Id): Flow<List<BenchmarkResult>>
}
