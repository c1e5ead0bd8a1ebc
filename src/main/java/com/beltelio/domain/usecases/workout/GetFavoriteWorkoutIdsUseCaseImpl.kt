/*
 * Exposes the DAO's favorite ids as a flow, wrapping each raw value in Workout.Id. Each DAO
 * emission becomes a new list in the same order.
 */
package com.beltelio.domain.usecases.workout

import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.workouts.GetFavoriteWorkoutIdsUseCase
import com.beltelio.database.daos.WorkoutDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetFavoriteWorkoutIdsUseCaseImpl(private val dao: WorkoutDao) :
    GetFavoriteWorkoutIdsUseCase {

    override fun invoke(): Flow<List<Workout.Id>> =
        dao.getFavoritesIds().map { it.map(Workout::Id) }
}
