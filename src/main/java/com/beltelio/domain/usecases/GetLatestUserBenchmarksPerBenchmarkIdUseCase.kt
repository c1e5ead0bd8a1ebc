package com.beltelio.domain.usecases

import com.beltelio.common.models.UserBenchmark
import kotlinx.coroutines.flow.Flow

/**
 * Declares a suspending call that returns a Flow of user benchmark lists.
 */
public interface GetLatestUserBenchmarksPerBenchmarkIdUseCase {
    public suspend operator fun invoke(): Flow<List<UserBenchmark>>
}
