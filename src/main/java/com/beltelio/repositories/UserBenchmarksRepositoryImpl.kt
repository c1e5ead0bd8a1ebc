/*
 * Wraps the benchmark service behind the repository interface, returning cold flows that fetch,
 * convert DTOs to UserBenchmark models and emit one list.
 */
package com.beltelio.repositories

import kotlinx.coroutines.flow.flow
import com.beltelio.common.models.UserBenchmark
import com.beltelio.common.repositories.UserBenchmarksRepository
import com.beltelio.common.transformers.toModel
import com.beltelio.network.extensions.getValueOrThrow
import com.beltelio.network.services.UserBenchmarksService
import kotlinx.coroutines.flow.Flow

class UserBenchmarksRepositoryImpl(
    private val userBenchmarksService: UserBenchmarksService
) : UserBenchmarksRepository {

    /**
     * The service is called again each time the flow is collected, and the converted list is
     * emitted once.
     */
    override fun getLatestPerBenchmarkId(): Flow<List<UserBenchmark>> = flow {
        userBenchmarksService.getLatest()
            .getValueOrThrow()
            .map { it.toModel() }
            .also { emit(it) }
    }

    override fun getRecentById(userBenchmarkId: Long): Flow<List<UserBenchmark>> =
        flow {
            // Unlike getLatest, the list to convert is read from the response's content field.
            userBenchmarksService.getByIdAndTimeframe(userBenchmarkId)
                .getValueOrThrow().content
                .map { it.toModel() }
                .also { emit(it) }
        }
}
