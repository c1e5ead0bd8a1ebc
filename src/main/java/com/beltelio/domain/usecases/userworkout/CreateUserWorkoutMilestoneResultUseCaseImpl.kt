/*
 * Records a user's result for one milestone of a user workout. It hands the raw workout id, the
 * number and the milestone's id value to the repository in a single call.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.UserWorkoutRepository
import com.beltelio.common.usecases.userworkout.CreateUserWorkoutMilestoneResultUseCase

class CreateUserWorkoutMilestoneResultUseCaseImpl(
    private val userWorkoutRepository: UserWorkoutRepository,
) : CreateUserWorkoutMilestoneResultUseCase {
    override suspend operator fun invoke(
        userWorkoutId: Long,
        number: Int,
        milestone: Workout.Benchmark,
    ) {
        // The Long id is wrapped in UserWorkout.Id here, so callers pass only plain values.
        userWorkoutRepository.createOrUpdateBenchmarkResult(
            UserWorkout.Id(userWorkoutId),
            number,
            milestone.id.value
        )
    }
}
