/*
 * Streams the streak as a Flow by passing the invalidate flag straight to the statistics
 * repository and adding no logic of its own.
 */
package com.beltelio.domain.usecases.fitnessprogress

import com.beltelio.common.models.Streak
import com.beltelio.common.repositories.StatisticsRepository
import com.beltelio.common.usecases.progress.GetStreakUseCase

import kotlinx.coroutines.flow.Flow

class GetStreakUseCaseImpl(
    private val repository: StatisticsRepository,
) : GetStreakUseCase {
    override operator fun invoke(invalidate: Boolean): Flow<Streak> = repository.getStreak(invalidate)
}
