/*
 * Exposes the benchmark results for one user workout as a flow, handing the raw id value straight
 * to the benchmark result repository.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.BenchmarkResult
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.repositories.BenchmarkResultRepository
import com.beltelio.common.usecases.userworkout.GetUserWorkoutBenchmarkResultsUseCase
import kotlinx.coroutines.flow.Flow

class GetUserWorkoutBenchmarkResultsUseCaseImpl(
    private val benchmarkResultRepository: BenchmarkResultRepository
) : GetUserWorkoutBenchmarkResultsUseCase {
    override fun invoke(userWorkoutId: UserWorkout.Id): Flow<List<BenchmarkResult>> =
        benchmarkResultRepository.getResultsForUserWorkoutId(userWorkoutId.value)
}
