/*
 * Contract returning a Flow of workout lists for a given workout identifier, obtained without
 * suspending.
 */
package com.beltelio.common.usecases.workouts

import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.Flow

interface GetRelatedWorkoutsForWorkoutIdUseCase {
    operator fun invoke(workoutId: Workout.Id): Flow<List<Workout>>
}
