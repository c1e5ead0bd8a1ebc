/*
 * Builds training statistics by combining the dashboard flow with the monthly statistics flow.
 * Once both have emitted, every new value from either one produces a fresh TrainingStatistics.
 * Each one pairs the latest dashboard plans with four summaries taken from the latest statistics
 * result.
 */
package com.beltelio.domain.usecases.statistics

import com.beltelio.common.extensions.getCaloriesBurnt
import com.beltelio.common.extensions.getCompletedWorkouts
import com.beltelio.common.extensions.getTopCategory
import com.beltelio.common.extensions.getTotalWorkoutMinutes
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.StatisticsType
import com.beltelio.common.models.TrainingStatistics
import com.beltelio.common.repositories.StatisticsRepository
import com.beltelio.common.state.DataResult
import com.beltelio.common.usecases.statistics.GetTrainingStatisticsUseCase
import com.beltelio.domain.usecases.GetDashboardUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GetTrainingStatisticsUseCaseImpl(
    private val getDashboardUseCase: GetDashboardUseCase,
    private val statisticsRepository: StatisticsRepository,
) : GetTrainingStatisticsUseCase {

    /**
     * The interval is fixed to MONTH, so callers cannot choose another period. Only the
     * dashboard's plans are used. mapCatching builds a map with one entry per StatisticsType key,
     * each filled by its matching extension on the statistics value.
     */
    override fun invoke(): Flow<DataResult<TrainingStatistics>> =
        getDashboardUseCase().combine(statisticsRepository.getStatistics(StatisticsTimeInterval.MONTH)) { dashboard, result ->
            result.mapCatching { statistics ->
                TrainingStatistics(
                    plans = dashboard.plans,
                    statistics = mapOf(
                        StatisticsType.BarChart.Workouts to statistics.getCompletedWorkouts(),
                        StatisticsType.BarChart.Calories to statistics.getCaloriesBurnt(),
                        StatisticsType.WorkoutCategory to statistics.getTopCategory(),
                        StatisticsType.WorkoutMinutes to statistics.getTotalWorkoutMinutes(),
                    )
                )
            }
        }

}
