package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.userworkout.GetOpenUserWorkoutMilestonesUseCase
import com.beltelio.common.usecases.userworkout.GetUserWorkoutMilestoneResultIdsUseCase
import com.beltelio.common.usecases.userworkout.GetUserWorkoutUseCase
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class GetOpenUserWorkoutMilestonesUseCaseImpl(
    private val getUserWorkoutUseCase: GetUserWorkoutUseCase,
    private val getUserWorkoutMilestoneResultIdsUseCase: GetUserWorkoutMilestoneResultIdsUseCase,
) : GetOpenUserWorkoutMilestonesUseCase {

    override suspend fun invoke(userWorkoutId: Long): List<Workout.Milestone> {
        // The result ids are read once, before the workout, so results saved afterwards are not
        // excluded.
        val resultIds = getUserWorkoutMilestoneResultIdsUseCase(userWorkoutId)
        // milestones of the workout that have no result yet
        return getUserWorkoutUseCase(userWorkoutId).map {
            it.workout.milestones
        }.firstOrNull()?.filter {
            it.id !in resultIds
        } ?: emptyList()
    }
}
