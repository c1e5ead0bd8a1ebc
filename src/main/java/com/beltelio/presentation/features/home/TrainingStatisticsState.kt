/*
 * Lists the four states the statistics screen renders; only Result carries the TrainingStatistics
 * to display.
 */
package com.beltelio.presentation.features.home

import com.beltelio.common.models.TrainingStatistics

sealed interface TrainingStatisticsState {

    data class Result(val statistics: TrainingStatistics) : TrainingStatisticsState

    data object Error : TrainingStatisticsState

    data object Unauthorised : TrainingStatisticsState

    data object Loading : TrainingStatisticsState
}
