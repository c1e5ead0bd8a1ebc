/*
 * Contract returning a Flow of maps keyed by workout identifier, so each identifier maps to at
 * most one download.
 */
package com.beltelio.common.usecases.workouts.download

import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.Flow

interface GetDownloadsByWorkoutIdUseCase {
    operator fun invoke(): Flow<Map<Workout.Id, Workout.Download>>
}
