/*
 * Turns three DAO queries into flows of common-layer models: each method maps every emitted list,
 * element by element, through toModel, so collectors never see database entities. The conversion
 * reruns on each emission, and the streams share no state.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.repositories.DownloadRepository
import com.beltelio.common.transformers.toModel
import com.beltelio.database.daos.UserWorkoutWithConstraintsDao
import com.beltelio.database.daos.WorkoutDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class DownloadRepositoryImpl(
    private val workoutDao: WorkoutDao,
    private val userWorkoutWithConstraintsDao: UserWorkoutWithConstraintsDao
) : DownloadRepository {

    override fun fetchDownloadedWorkouts(): Flow<List<Workout>> {
        return workoutDao.getDownloadedWithConstraints().map { items ->
            items.map { it.toModel() }
        }
    }

    /**
     * Uses the same mapping as fetchDownloadedWorkouts; only the DAO query feeding it differs.
     */
    override fun fetchWorkoutsWithAnyDownloadStatus(): Flow<List<Workout>> {
        return workoutDao.getAnyDownloadStatusWithConstraints().map { items ->
            items.map { it.toModel() }
        }
    }

    override fun fetchDownloadedUserWorkouts(): Flow<List<UserWorkout>> {
        return userWorkoutWithConstraintsDao.getDownloaded().map { items ->
            items.map { it.toModel() }
        }
    }
}
