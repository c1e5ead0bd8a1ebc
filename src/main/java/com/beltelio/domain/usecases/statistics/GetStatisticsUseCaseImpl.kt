/*
 * Exposes the repository's statistics flow for one interval, with each value wrapped in
 * DataResult.
 */
package com.beltelio.domain.usecases.statistics

import com.beltelio.common.models.Statistics
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.repositories.StatisticsRepository
import com.beltelio.common.state.DataResult
import com.beltelio.common.usecases.statistics.GetStatisticsUseCase
import kotlinx.coroutines.flow.Flow

class GetStatisticsUseCaseImpl(private val repository: StatisticsRepository) : GetStatisticsUseCase {

    override operator fun invoke(timeInterval: StatisticsTimeInterval): Flow<DataResult<Statistics>> {
        // Nothing is mapped or cached here, so callers get exactly the flow the repository builds.
        return repository.getStatistics(timeInterval)
    }

}
