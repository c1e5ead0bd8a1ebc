/*
 * Declared as a function type, so an instance is called directly to get a Flow of
 * workout-identifier lists.
 */
package com.beltelio.common.usecases.workouts

import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.Flow

interface GetFavoriteWorkoutIdsUseCase : () -> Flow<List<Workout.Id>>
