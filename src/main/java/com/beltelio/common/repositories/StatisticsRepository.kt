/*
 * Statistics contract covering two areas: a streak with its text number, and statistics per time
 * interval. Both are read through Flows, and values are set or fetched through suspend calls,
 * while clear is a plain synchronous call.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.Statistics
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.Streak
import com.beltelio.common.state.DataResult
import kotlinx.coroutines.flow.Flow

interface StatisticsRepository {

    fun getStreak(invalidate: Boolean): Flow<Streak>
    suspend fun getStreakTextNumber(): Int
    suspend fun setStreakTextNumber(number: Int)

    /**
     * Each emission is wrapped in DataResult, the only way this interface hands statistics back.
     */
    fun getStatistics(timeInterval: StatisticsTimeInterval): Flow<DataResult<Statistics>>
    /**
     * Returns no value, so fetched data reaches callers only through getStatistics.
     */
    suspend fun fetchStatistics(timeInterval: StatisticsTimeInterval)

    fun clear()
}
