/*
 * Lists the benchmarks of a user workout that have no stored result yet. It fetches the stored
 * result ids and then takes the first non-null workout emitted for that id. It keeps only the
 * benchmarks whose id value is not among those results.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.userworkout.GetOpenUserWorkoutBenchmarksUseCase
import com.beltelio.common.usecases.userworkout.GetUserWorkoutBenchmarkResultIdsUseCase
import com.beltelio.common.usecases.userworkout.GetUserWorkoutUseCase
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class GetOpenUserWorkoutBenchmarksUseCaseImpl(
  private val getUserWorkoutUseCase: GetUserWorkoutUseCase,
  private val getUserWorkoutBenchmarkResultIdsUseCase: GetUserWorkoutBenchmarkResultIdsUseCase,
) : GetOpenUserWorkoutBenchmarksUseCase {

  override suspend fun invoke(userWorkoutId: Long): List<Workout.Benchmark> {
    val resultIds = getUserWorkoutBenchmarkResultIdsUseCase(userWorkoutId)
    // Only the first non-null emission is read. If the flow completes without one, benchmarks is
    // null and an empty list is returned.
    val benchmarks = getUserWorkoutUseCase(UserWorkout.Id(userWorkoutId))
      .filterNotNull()
      .map { it.workout.benchmarks }
      .firstOrNull()
    // Only benchmarks that have no stored result yet
    return benchmarks?.filter { !resultIds.contains(it.id.value) } ?: emptyList()
  }
}
