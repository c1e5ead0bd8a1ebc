/*
 * Contract returning a Flow of nullable workouts for one identifier, so collectors must handle an
 * emitted null.
 */
package com.beltelio.common.usecases.workouts

import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.Flow

interface GetWorkoutByIdUseCase {
    operator fun invoke(workoutId: Workout.Id): Flow<Workout?>
}
