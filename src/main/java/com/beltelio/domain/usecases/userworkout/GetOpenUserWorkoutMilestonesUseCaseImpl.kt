/*
 * Finds the milestones of a user workout that have no recorded result yet. It first fetches the
 * ids that already have results. Then it takes the first non-null user workout from the flow and
 * drops every benchmark whose id value is among those ids.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.userworkout.GetOpenUserWorkoutMilestonesUseCase
import com.beltelio.common.usecases.userworkout.GetUserWorkoutMilestoneResultIdsUseCase
import com.beltelio.common.usecases.userworkout.GetUserWorkoutUseCase
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class GetOpenUserWorkoutMilestonesUseCaseImpl(
    private val getUserWorkoutUseCase: GetUserWorkoutUseCase,
    private val getUserWorkoutMilestoneResultIdsUseCase: GetUserWorkoutMilestoneResultIdsUseCase,
) : GetOpenUserWorkoutMilestonesUseCase {

    override suspend fun invoke(userWorkoutId: Long): List<Workout.Benchmark> {
        val resultIds = getUserWorkoutMilestoneResultIdsUseCase(userWorkoutId)
        // milestones of the workout that have no result yet
        return getUserWorkoutUseCase(UserWorkout.Id(userWorkoutId)).filterNotNull().map {
            it.workout.benchmarks
        }.firstOrNull()?.filter {
            // For example, benchmarks 1, 2 and 3 with result ids containing only 2 leave
            // benchmarks 1 and 3.
            it.id.value !in resultIds
        } ?: emptyList()
    }
}
