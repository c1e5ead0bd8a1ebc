/*
 * Turns the week-interval statistics flow into one total per bar-chart type. Each emitted result
 * goes through two maps: first charts are ordered, summed and reduced to an empty list when no
 * total is positive, then an empty value is replaced by an error failure, while other results pass
 * through unchanged.
 */
package com.beltelio.domain.usecases.statistics

import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.StatisticsType
import com.beltelio.common.repositories.StatisticsRepository
import com.beltelio.common.state.DataResult
import com.beltelio.common.usecases.statistics.GetLastSevenDaysStatisticsTotalsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetLastSevenDaysStatisticsTotalsUseCaseImpl(
    private val statisticsRepository: StatisticsRepository
) : GetLastSevenDaysStatisticsTotalsUseCase {

    /**
     * A chart's total adds every entry of every data point's values map, e.g. points {a=3, b=2}
     * and {a=5} give 10; duplicate chart types keep the last chart.
     */
    override fun invoke(): Flow<DataResult<List<Pair<StatisticsType.BarChart, Int>>>> =
        statisticsRepository
            .getStatistics(StatisticsTimeInterval.WEEK)
            .map { result ->
                result.mapCatching { stats ->
                    stats.charts
                        // Order charts by the declaration order of the BarChart subclasses
                        .sortedBy {
                            // indexOf gives -1 for a class not declared as a direct sealed
                            // subclass, so such charts sort first.
                            StatisticsType.BarChart::class.sealedSubclasses.indexOf(
                                it.chartType::class
                            )
                        }
                        .associate { chart ->
                            chart.chartType to chart.data
                                .sortedBy { it.date }
                                .fold(0) { totalSum, data -> totalSum + data.values.values.sum() }
                        }
                        // All-zero totals are treated as no data
                        .takeIf { it.values.maxOrNull() ?: 0 > 0 }
                        ?.toList()
                        ?: emptyList()
                }
            }
            .map { result ->
                if (result is DataResult.Value && result.value.isEmpty()) {
                    // Reached when there are no charts or no total is above zero, since both cases
                    // yield an empty list.
                    DataResult.Failure.Error(IllegalStateException("Statistics is missing data for workout or calorie charts"))
                } else result
            }
}
