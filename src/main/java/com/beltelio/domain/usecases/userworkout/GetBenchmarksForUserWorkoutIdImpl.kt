/*
 * Maps the stream of one user workout to a stream of its workout's benchmark list, emitting again
 * each time the workout is re-emitted.
 */
package com.beltelio.domain.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.userworkout.GetBenchmarksForUserWorkoutId
import com.beltelio.common.usecases.userworkout.GetUserWorkoutUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class GetBenchmarksForUserWorkoutIdImpl(
    private val getUserWorkout: GetUserWorkoutUseCase,
) : GetBenchmarksForUserWorkoutId {

  override fun invoke(userWorkoutId: UserWorkout.Id): Flow<List<Workout.Benchmark>?> {
    // Null workouts are dropped rather than mapped, so collectors wait instead of getting a null
    // list.
    return getUserWorkout.invoke(userWorkoutId).filterNotNull().map { userWorkout ->
      userWorkout.workout.benchmarks
    }
  }
}
