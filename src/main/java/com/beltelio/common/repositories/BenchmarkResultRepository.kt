/*
 * Looks up benchmark results for one user workout id, either as a flow of results or as a one-shot
 * list of their ids.
 */
package com.beltelio.common.repositories

import com.beltelio.common.models.BenchmarkResult
import kotlinx.coroutines.flow.Flow

interface BenchmarkResultRepository {
    fun getResultsForUserWorkoutId(userWorkoutId: Long): Flow<List<BenchmarkResult>>
    suspend fun getAllIdsForUserWorkoutId(userWorkoutId: Long): List<Long>
}
