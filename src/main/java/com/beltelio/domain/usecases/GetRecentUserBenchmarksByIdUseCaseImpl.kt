/*
 * Forwards userChallengeId to the benchmarks repository and returns its flow unchanged, with no
 * filtering or sorting here; callers must invoke it from a coroutine.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.models.UserBenchmark
import com.beltelio.common.repositories.UserBenchmarksRepository
import kotlinx.coroutines.flow.Flow

class GetRecentUserBenchmarksByIdUseCaseImpl(
    private val userBenchmarksRepository: UserBenchmarksRepository,
) : GetRecentUserBenchmarksByIdUseCase {

    override suspend operator fun invoke(userChallengeId: Long): Flow<List<UserBenchmark>> {
        return userBenchmarksRepository.getRecentById(userChallengeId)
    }
}
