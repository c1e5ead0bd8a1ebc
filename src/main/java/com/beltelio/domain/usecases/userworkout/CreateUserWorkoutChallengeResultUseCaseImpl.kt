/*
 * Records a benchmark result by wrapping the raw workout id in UserWorkout.Id and reducing the
 * challenge to its benchmark id value before calling the repository's create-or-update.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.userworkout.CreateUserWorkoutChallengeResultUseCase

class CreateUserWorkoutChallengeResultUseCaseImpl(
    private val userWorkoutRepository: UserWorkoutRepository
) : CreateUserWorkoutChallengeResultUseCase {
    /**
     * No return type is written, so it is inferred from createOrUpdateBenchmarkResult and follows
     * any change to it.
     */
    override suspend operator fun invoke(
        userWorkoutId: Long,
        number: Int,
        challenge: Workout.Benchmark
    ) = userWorkoutRepository.createOrUpdateBenchmarkResult(
        userWorkoutId = UserWorkout.Id(userWorkoutId),
        number = number,
        benchmarkId = challenge.id.value
    )
}
