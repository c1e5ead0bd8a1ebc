/*
 * Returns the Flow from the user benchmarks repository's getLatestPerBenchmarkId query unchanged,
 * so grouping by benchmark id and picking the latest entry are left to the repository.
 */
package com.beltelio.domain.usecases

import com.beltelio.common.models.UserBenchmark
import com.beltelio.common.repositories.UserBenchmarksRepository
import kotlinx.coroutines.flow.Flow

public class GetLatestUserBenchmarksPerBenchmarkIdUseCaseImpl(
    private val userBenchmarksRepository: UserBenchmarksRepository,
) : GetLatestUserBenchmarksPerBenchmarkIdUseCase {

    override suspend operator fun invoke(): Flow<List<UserBenchmark>> =
        userBenchmarksRepository.getLatestPerBenchmarkId()
}
