/*
 * Passes a statistics fetch for one time interval to the repository and suspends until that call
 * returns. It returns no data itself.
 */
package com.beltelio.domain.usecases.statistics

import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.repositories.StatisticsRepository
import com.beltelio.common.usecases.statistics.FetchStatisticsUseCase

class FetchStatisticsUseCaseImpl(private val repository: StatisticsRepository) : FetchStatisticsUseCase {

    override suspend operator fun invoke(timeInterval: StatisticsTimeInterval) {
        repository.fetchStatistics(timeInterval)
    }

}
