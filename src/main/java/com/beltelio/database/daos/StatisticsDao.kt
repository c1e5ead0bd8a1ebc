/*
 * Keeps one Streak row, always addressed as id 0, and Statistics rows selected by time interval.
 * Reads are exposed as Flows or suspend calls, and writes use REPLACE.
 */
package com.beltelio.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.beltelio.database.entities.Statistics
import com.beltelio.database.entities.StatisticsTimeInterval
import com.beltelio.database.entities.Streak
import kotlinx.coroutines.flow.Flow

@Dao
interface StatisticsDao {

    @Query("SELECT * FROM Streak WHERE id = 0 ")
    fun getStreak(): Flow<Streak?>

    @Query("SELECT streakTextNumber FROM Streak WHERE id = 0")
    suspend fun getStreakTextNumber(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun setStreak(streak: Streak)

    /**
     * This only updates an existing row, so nothing changes until setStreak has stored the id-0
     * row.
     */
    @Query("UPDATE Streak SET streakTextNumber = :number WHERE id = 0")
    suspend fun setStreakTextNumber(number: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun setStatistics(timeInterval: StatisticsTimeInterval, statistics: Statistics)

    /**
     * Emits null while no Statistics row exists for the given interval.
     */
    @Query("SELECT * FROM Statistics WHERE timeInterval = :timeInterval")
    fun getStatistics(timeInterval: StatisticsTimeInterval): Flow<Statistics?>

    @Query("DELETE FROM Statistics")
    suspend fun clear()
}
