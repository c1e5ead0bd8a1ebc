/*
 * Contract that streams DataResult-wrapped lists, each pairing a bar-chart statistics type with an
 * integer total.
 */
package com.beltelio.common.usecases.statistics

import com.beltelio.common.models.StatisticsType
import com.beltelio.common.state.DataResult
import kotlinx.coroutines.flow.Flow

interface GetLastSevenDaysStatisticsTotalsUseCase {
    operator fun invoke(): Flow<DataResult<List<Pair<StatisticsType.BarChart, Int>>>>
}
