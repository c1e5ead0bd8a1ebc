/*
 * Deletes the benchmark results of a single user workout by forwarding its id to the repository;
 * the call suspends, so it must run in a coroutine.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.userworkout.DeleteBenchmarkResultsForUserWorkoutIdUseCase

class DeleteBenchmarkResultsForUserWorkoutIdUseCaseImpl(
    private val userWorkoutRepository: UserWorkoutRepository,
) : DeleteBenchmarkResultsForUserWorkoutIdUseCase {

  override suspend fun invoke(userWorkoutId: UserWorkout.Id) {
    userWorkoutRepository.deleteBenchmarksResultsByUserWorkoutId(userWorkoutId)
  }
}
