/*
 * Declares a call that emits a nullable List of Workout.Benchmark for one UserWorkout.Id, and a
 * null emission differs from an empty list.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.Flow

interface GetBenchmarksForUserWorkoutId {
    operator fun invoke(userWorkoutId: UserWorkout.Id): Flow<List<Workout.Benchmark>?>
}
