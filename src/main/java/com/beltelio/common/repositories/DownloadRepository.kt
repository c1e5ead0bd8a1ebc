/*
 * Read-only streams of workouts and user workouts by download state, with each Flow emitting whole
 * lists.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import kotlinx.coroutines.flow.Flow

interface DownloadRepository {
    fun fetchDownloadedWorkouts(): Flow<List<Workout>>
    fun fetchDownloadedUserWorkouts(): Flow<List<UserWorkout>>
    fun fetchWorkoutsWithAnyDownloadStatus(): Flow<List<Workout>>
}
