/*
 * Reads benchmark results from BenchmarkResultDao and narrows them to one user workout in memory,
 * as either a one-shot id list or a flow of mapped models.
 */
package com.beltelio.data.repositories

import com.beltelio.common.models.BenchmarkResult
import com.beltelio.common.repositories.BenchmarkResultRepository
import com.beltelio.common.transformers.toModel
import com.beltelio.database.daos.BenchmarkResultDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BenchmarkResultRepositoryImpl(
    private val benchmarkResultDao: BenchmarkResultDao
) : BenchmarkResultRepository {
    /**
     * Loads every row and then filters, so the cost grows with the whole table; an unknown id
     * gives an empty list.
     */
    override suspend fun getAllIdsForUserWorkoutId(userWorkoutId: Long): List<Long> {
        return benchmarkResultDao.getAll().filter { it.userWorkoutId == userWorkoutId }.map {
            it.workoutBenchmarkId
        }
    }

    override fun getResultsForUserWorkoutId(userWorkoutId: Long): Flow<List<BenchmarkResult>> {
        // Each list the DAO flow emits is filtered and mapped again.
        return benchmarkResultDao.getAllFlow().map { list ->
            list.filter { it.userWorkoutId == userWorkoutId }.map { it.toModel() }
        }
    }
}
