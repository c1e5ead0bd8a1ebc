/*
 * Room data access for stored benchmark results, with a reactive full-table read, targeted deletes
 * and upserts keyed by the entity's primary key.
 */
package com.beltelio.database.daos

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.beltelio.database.entities.BenchmarkResult
import kotlinx.coroutines.flow.Flow

@Dao
interface BenchmarkResultDao {

    @Upsert
    fun upsert(vararg benchmarkResults: BenchmarkResult)

    @Query("SELECT * FROM BenchmarkResult")
    fun getAllFlow(): Flow<List<BenchmarkResult>>

    @Deprecated("Use getAllFlow instead")
    @Query("SELECT * FROM BenchmarkResult")
    suspend fun getAll(): List<BenchmarkResult>

    /**
     * Removes only the result recorded for this exact challenge and workout pair; rows for the
     * same challenge under other workouts stay.
     */
    @Query("DELETE FROM BenchmarkResult WHERE challengeId = :challengeId AND workoutId = :workoutId")
    suspend fun deleteByChallengeIdAndWorkoutId(challengeId: Long, workoutId: Long)

    /**
     * Callers pass UserWorkout row ids, but results store the workout's uuid, so the subquery maps
     * each id to its uuid before matching.
     */
    @Query("DELETE FROM BenchmarkResult WHERE workoutId IN (SELECT uuid FROM UserWorkout WHERE id IN (:workoutIds))")
    suspend fun deleteAllForUserWorkoutIds(workoutIds: LongArray)
}
