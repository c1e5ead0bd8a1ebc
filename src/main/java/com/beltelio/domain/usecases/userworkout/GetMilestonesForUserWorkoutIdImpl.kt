/*
 * Streams the milestone list of one user workout. It looks up the user-workout flow by its wrapped
 * id, skips null emissions and maps each remaining emission to its workout's benchmarks.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.userworkout.GetMilestonesForUserWorkoutId
import com.beltelio.common.usecases.userworkout.GetUserWorkoutUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class GetMilestonesForUserWorkoutIdImpl(private val getUserWorkout : GetUserWorkoutUseCase) : GetMilestonesForUserWorkoutId {
    override fun invoke(userWorkoutId: Long): Flow<List<Workout.Benchmark>> =
        getUserWorkout(UserWorkout.Id(userWorkoutId)).filterNotNull().map {
            it.workout.benchmarks
        }
}
