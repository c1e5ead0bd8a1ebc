/*
 * Records a benchmark result for one user workout, passing the workout id, the number and the
 * benchmark id unchanged to the repository's create-or-update call, with no checks here.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.userworkout.CreateUserWorkoutBenchmarkResultUseCase

class CreateUserWorkoutBenchmarkResultUseCaseImpl(
    private val userWorkoutRepository: UserWorkoutRepository,
) : CreateUserWorkoutBenchmarkResultUseCase {

  override suspend fun invoke(userWorkoutId: UserWorkout.Id, number: Int, benchmarkId: Long) {
    userWorkoutRepository.createOrUpdateBenchmarkResult(userWorkoutId, number, benchmarkId)
  }
}
