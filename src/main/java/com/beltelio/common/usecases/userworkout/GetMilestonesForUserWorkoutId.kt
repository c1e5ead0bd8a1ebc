/*
 * Contract that streams the Workout.Benchmark list tied to a user workout id.
 */
package com.beltelio.common.usecases.userworkout

import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.Flow

interface GetMilestonesForUserWorkoutId {
    operator fun invoke(userWorkoutId: Long): Flow<List<Workout.Benchmark>>
}
