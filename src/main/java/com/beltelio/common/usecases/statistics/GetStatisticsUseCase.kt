/*
 * Declares a non-suspending callable contract that, for a given StatisticsTimeInterval, returns a
 * Flow of DataResult values wrapping Statistics.
 */
package com.beltelio.common.usecases.statistics

import com.beltelio.common.models.Statistics
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.state.DataResult
import kotlinx.coroutines.flow.Flow

interface GetStatisticsUseCase {
    operator fun invoke(timeInterval: StatisticsTimeInterval): Flow<DataResult<Statistics>>
}
