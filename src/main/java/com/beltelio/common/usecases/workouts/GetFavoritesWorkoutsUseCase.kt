/*
 * Contract returning a Flow of workout lists, obtained without suspending and collected inside a
 * coroutine.
 */
package com.beltelio.common.usecases.workouts

import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.Flow

interface GetFavoritesWorkoutsUseCase {
    operator fun invoke(): Flow<List<Workout>>
}
