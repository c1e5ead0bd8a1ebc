/*
 * Contract that streams Statistics wrapped in DataResult rather than as bare values.
 */
package com.beltelio.common.usecases.statistics

import com.beltelio.common.models.Statistics
import com.beltelio.common.state.DataResult
import kotlinx.coroutines.flow.Flow

interface GetLast30DaysStatisticsUseCase {
    operator fun invoke(): Flow<DataResult<Statistics>>
}
