/*
 * Contract exposing a Flow of WorkoutOptions values, one whole options object for each emission.
 */
package com.beltelio.common.usecases.workouts

import com.beltelio.common.models.WorkoutOptions
import kotlinx.coroutines.flow.Flow

interface GetWorkoutOptionsUseCase {
    operator fun invoke(): Flow<WorkoutOptions>
}
