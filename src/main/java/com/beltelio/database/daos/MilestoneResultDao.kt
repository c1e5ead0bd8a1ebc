/*
 * Room access to challenge_results rows: insert or replace on a key conflict, read all rows, and
 * delete rows whose user_workout_id is in a given set.
 */
package com.beltelio.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.beltelio.database.entities.ChallengeResult

@Dao
interface MilestoneResultDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(vararg challengeResults: ChallengeResult)

    @Query("select * from challenge_results")
    suspend fun getAll(): List<ChallengeResult>

    /**
     * An empty array deletes nothing.
     */
    @Query("delete from challenge_results where user_workout_id in (:workoutIds)")
    suspend fun deleteAllForUserWorkoutIds(workoutIds: LongArray)
}
