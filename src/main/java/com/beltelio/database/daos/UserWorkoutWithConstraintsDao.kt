/*
 * Reads the UserWorkout table as UserWorkoutWithConstraints, a type Room assembles from a
 * UserWorkout row plus its related rows. @Transaction on the queries makes Room load the main row
 * and its relations in one transaction. Writes insert with REPLACE.
 */
package com.beltelio.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.beltelio.database.entities.UserWorkoutWithConstraints
import kotlinx.coroutines.flow.Flow
import java.util.UUID

@Dao
interface UserWorkoutWithConstraintsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(vararg userWorkoutWithConstraints: UserWorkoutWithConstraints)

    /**
     * Removes unscheduled rows that are either not created or listed in excludeWorkoutIds. Any row
     * whose isDone is NULL is kept. For example, an unscheduled, not-created row with isDone 1 is
     * deleted, while the same row with isDone NULL stays.
     */
    @Query("DELETE FROM UserWorkout WHERE scheduleId IS NULL AND (NOT isCreated OR id IN (:excludeWorkoutIds)) AND id NOT IN (SELECT id FROM UserWorkout WHERE id IN (SELECT id FROM UserWorkout) AND isDone IS NULL)")
    suspend fun deleteObsolete(
        excludeWorkoutIds: List<Long>,
        vararg userWorkouts: UserWorkoutWithConstraints
    )

    @Transaction
    @Query("SELECT * FROM UserWorkout WHERE id = :userWorkoutId")
    fun getById(userWorkoutId: Long): Flow<UserWorkoutWithConstraints?>

    @Transaction
    @Query("SELECT * FROM UserWorkout WHERE workoutId IN (:workoutId)")
    fun getByWorkoutId(vararg workoutId: Long): Flow<List<UserWorkoutWithConstraints>>

    @Transaction
    @Query("SELECT * FROM UserWorkout WHERE planId = :planId")
    fun getByPlanId(planId: UUID): Flow<List<UserWorkoutWithConstraints>?>

    @Transaction
    @Query("SELECT * FROM UserWorkout WHERE scheduleId NOT NULL AND finishedDate NOT NULL")
    fun getCompletedForToday(): Flow<List<UserWorkoutWithConstraints>>

    @Transaction
    @Query("SELECT * FROM UserWorkout")
    fun getWithSchedules(): Flow<List<UserWorkoutWithConstraints>>

    @Transaction
    @Query("SELECT * FROM UserWorkout WHERE scheduleId NOT NULL OR isCreated = 1")
    fun getWithSchedulesUpdates(): Flow<List<UserWorkoutWithConstraints>>

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertWithSchedule(vararg userWorkouts: UserWorkoutWithConstraints): List<UserWorkoutWithConstraints>
}
