/*
 * Extends Repository with two Flow queries over UserBenchmark lists: one filtered by an id, one
 * giving the latest entry per benchmark id.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.UserBenchmark
import com.beltelio.common.provider.Repository
import kotlinx.coroutines.flow.Flow

interface UserBenchmarksRepository : Repository {

    fun getRecentById(userBenchmarkId: Long): Flow<List<UserBenchmark>>
    fun getLatestPerBenchmarkId(): Flow<List<UserBenchmark>>
}
