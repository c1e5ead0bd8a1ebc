/*
 * Declares a non-suspending callable contract taking no arguments and returning a Flow of
 * DataResult values wrapping TrainingStatistics.
 */
package com.beltelio.common.usecases.statistics

import com.beltelio.common.models.TrainingStatistics
import com.beltelio.common.state.DataResult
import kotlinx.coroutines.flow.Flow

interface GetTrainingStatisticsUseCase {
    operator fun invoke(): Flow<DataResult<TrainingStatistics>>
}
