/*
 * Room access to the challenge_results table: it upserts results, deletes the rows tied to given
 * user workout ids, and reads every row.
 */
package com.beltelio.database.daos

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.beltelio.database.entities.ChallengeResult

@Dao
interface ChallengeResultDao {
    @Upsert
    fun upsert(vararg challengeResults: ChallengeResult)

    /**
     * An empty array matches no row, so nothing is deleted.
     */
    @Query("delete from challenge_results where userWorkoutId in (:workoutIds)")
    suspend fun deleteAllForUserWorkoutIds(workoutIds: LongArray)

    @Query("select * from challenge_results")
    suspend fun getAll(): List<ChallengeResult>
}
