/*
 * Reads and writes UserWorkout rows. Reads return Flows that re-emit when the table changes, and
 * writes are suspend calls. Two flags drive syncing: findAllToSync picks rows that are unsynced or
 * created, and updateIsSynced and updateIsCreated change those flags per id. The remaining queries
 * select rows by schedule, plan, workout id, favorite or done state.
 */
package com.beltelio.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.beltelio.database.entities.UserWorkout
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import java.util.UUID

@Dao
interface UserWorkoutDao {

    /**
     * With REPLACE, a row whose primary key already exists is deleted and replaced by the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(userWorkouts: Array<UserWorkout>)

    /**
     * The vararg ids are expanded into the IN list.
     */
    @Query("DELETE FROM UserWorkout WHERE id IN (:ids)")
    suspend fun deleteById(vararg ids: Long)

    @Query("DELETE FROM UserWorkout WHERE scheduleId IN (:ids)")
    suspend fun deleteByScheduleId(ids: Array<UUID>)

    /**
     * Deletes rows that start after todayDateTime and are either created or absent from
     * excludeWorkoutIds. For example, take future rows 5 and 6, both not created, with exclude
     * [5]: row 5 is kept and row 6 is deleted. An isCreated row is deleted even when it is listed.
     */
    @Query("DELETE FROM UserWorkout WHERE startDate > :todayDateTime AND (isCreated OR id NOT IN (:excludeWorkoutIds))")
    suspend fun deleteUnused(todayDateTime: Instant, excludeWorkoutIds: List<Long>)

    @Transaction
    @Query("SELECT * FROM UserWorkout")
    fun getAll(): Flow<List<UserWorkout>>

    @Query("SELECT * FROM UserWorkout WHERE id = :userWorkoutId")
    fun getById(userWorkoutId: Long): Flow<UserWorkout?>

    @Query("SELECT * FROM UserWorkout WHERE workoutId IN (:workoutId)")
    fun getByWorkoutId(vararg workoutId: Long): Flow<List<UserWorkout>>

    @Transaction
    @Query("SELECT * FROM UserWorkout WHERE scheduleId = :userWorkoutId")
    fun getByScheduleId(userWorkoutId: UUID): Flow<UserWorkout?>

    /**
     * Created rows qualify even without a scheduleId.
     */
    @Query("SELECT * FROM UserWorkout WHERE scheduleId NOT NULL OR isCreated = 1")
    fun getWithSchedules(): Flow<List<UserWorkout>>

    /**
     * Returns workoutId values, not row ids, for done rows that have a schedule.
     */
    @Query("SELECT workoutId FROM UserWorkout WHERE isDone = 1 AND scheduleId IS NOT NULL")
    fun getDoneWithSchedules(): Flow<List<Long>>

    @Transaction
    @Query("SELECT * FROM UserWorkout WHERE planId = :planId")
    fun getByPlanId(planId: UUID): Flow<List<UserWorkout>>

    @Query("SELECT workoutId FROM UserWorkout WHERE isFavorite = 1")
    fun getFavorites(): Flow<List<Long>?>

    @Transaction
    @Query("SELECT * FROM UserWorkout WHERE scheduleId NOT NULL AND finishedDate NOT NULL AND startDate <= :todayDateTime AND finishedDate <= :todayDateTime")
    fun getCompletedForToday(todayDateTime: Instant): Flow<List<UserWorkout>>

    /**
     * Created rows are returned even when isSynced is already 1.
     */
    @Query("SELECT * FROM UserWorkout WHERE isSynced = 0 OR isCreated = 1")
    suspend fun findAllToSync(): List<UserWorkout>

    @Query("UPDATE UserWorkout SET isSynced = :isSynced WHERE id = :userWorkoutId")
    suspend fun updateIsSynced(userWorkoutId: Long, isSynced: Boolean)

    @Query("UPDATE UserWorkout SET isCreated = :isCreated WHERE id = :userWorkoutId")
    suspend fun updateIsCreated(userWorkoutId: Long, isCreated: Boolean)

    @Query("UPDATE UserWorkout SET startDate = :startDate WHERE id = :userWorkoutId")
    suspend fun updateStartDate(userWorkoutId: Long, startDate: Instant)

    @Query("UPDATE UserWorkout SET finishedDate = :finishDate WHERE id = :userWorkoutId")
    suspend fun updateFinishDate(userWorkoutId: Long, finishDate: Instant)

    @Query("UPDATE UserWorkout SET rating = :difficultyRating WHERE id = :userWorkoutId")
    suspend fun updateDifficultyRating(userWorkoutId: Long, difficultyRating: UserWorkout.Rating)
}
