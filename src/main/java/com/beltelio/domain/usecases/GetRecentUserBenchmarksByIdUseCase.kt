/*
 * Contract for streaming recent benchmarks for one user challenge id.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.models.UserBenchmark
import kotlinx.coroutines.flow.Flow

interface GetRecentUserBenchmarksByIdUseCase {
    suspend operator fun invoke(userChallengeId: Long): Flow<List<UserBenchmark>>
}
