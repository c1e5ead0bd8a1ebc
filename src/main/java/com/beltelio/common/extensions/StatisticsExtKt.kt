/*
 * Derives display values from a Statistics object. It reads totals from typed charts, picks the
 * top category, and produces a sorted, trimmed list of top workouts.
 */
package com.beltelio.common.extensions

import com.beltelio.common.models.Statistics
import com.beltelio.common.models.StatisticsTopWorkout
import com.beltelio.common.models.StatisticsType
import com.beltelio.common.models.StatisticsValue

val Statistics.caloriesBurnt: StatisticsValue.Numeric
    get() = (
        charts
            .firstOrNull { it.chartType == StatisticsType.BarChart.Calories }
            ?.total ?: 0
        )
        .let { StatisticsValue.Numeric(it) }

val Statistics.completedWorkouts: StatisticsValue.Numeric
    get() = (
        charts
            .firstOrNull { it.chartType == StatisticsType.BarChart.Workouts }
            ?.total ?: 0
        )
        .let { StatisticsValue.Numeric(it) }

val Statistics.totalWorkoutMinutes: StatisticsValue.Numeric
    get() = StatisticsValue.Numeric(workoutMinutes)

val Statistics.topCategory: StatisticsValue.Text
    get() = (
        workoutCategories
            .filter { it.value > 0 }
            .maxByOrNull { it.value }
            ?.title ?: "-"
        )
        .let { StatisticsValue.Text(it) }

fun Statistics.getTrimmedTopWorkoutList(numberOfWorkouts: Int): List<StatisticsTopWorkout> {
    // Sorting is by completed count, highest first, then by name ignoring case. For example, A(3),
    // b(5), C(5) become b, C, A, and take(2) gives b, C. A count above the size returns all items,
    // and a negative count makes take throw.
    return topWorkouts.sortedWith(
        compareByDescending<StatisticsTopWorkout> { it.workoutsCompleted }
            .thenBy(String.CASE_INSENSITIVE_ORDER) { it.workoutName },
    ).take(numberOfWorkouts)
}
