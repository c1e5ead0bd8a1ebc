/*
 * Contract that suspends while it records a numeric result for one benchmark of a user workout.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.Workout

interface CreateUserWorkoutMilestoneResultUseCase {
    suspend operator fun invoke(userWorkoutId: Long, number: Int, milestone: Workout.Benchmark)
}
