/*
 * Returns the ids the benchmark result repository holds for a user workout, passing the id through
 * unchanged with no extra filtering.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.repositories.BenchmarkResultRepository
import com.beltelio.common.usecases.userworkout.GetUserWorkoutBenchmarkResultIdsUseCase

class GetUserWorkoutBenchmarkResultIdsUseCaseImpl(
  private val benchmarkResultRepository: BenchmarkResultRepository,
) : GetUserWorkoutBenchmarkResultIdsUseCase {

  override suspend fun invoke(userWorkoutId: Long): List<Long> =
    benchmarkResultRepository.getAllIdsForUserWorkoutId(userWorkoutId)
}
