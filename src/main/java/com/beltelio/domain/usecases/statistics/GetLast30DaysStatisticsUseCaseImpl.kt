/*
 * Passes along the repository's month-interval statistics flow as is, so callers see each
 * DataResult it emits.
 */
package com.beltelio.domain.usecases.statistics

import com.beltelio.common.models.Statistics
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.repositories.StatisticsRepository
import com.beltelio.common.state.DataResult
import com.beltelio.common.usecases.statistics.GetLast30DaysStatisticsUseCase
import kotlinx.coroutines.flow.Flow

class GetLast30DaysStatisticsUseCaseImpl(private val statisticsRepository: StatisticsRepository) : GetLast30DaysStatisticsUseCase {
    /**
     * No mapping or error handling is added here; repository failures reach the caller unchanged.
     */
    override fun invoke(): Flow<DataResult<Statistics>> = statisticsRepository.getStatistics(StatisticsTimeInterval.MONTH)
}
