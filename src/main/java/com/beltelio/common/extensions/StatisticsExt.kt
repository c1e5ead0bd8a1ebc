/*
 * Derives the display values for a statistics screen from a Statistics model, falling back to
 * neutral defaults when data is missing.
 */
package com.beltelio.common.extensions

import com.beltelio.common.models.Statistics
import com.beltelio.common.models.StatisticsTopWorkout
import com.beltelio.common.models.StatisticsType
import com.beltelio.common.models.StatisticsValue

/**
 * Uses the total of the first Calories chart, or 0 when no such chart exists.
 */
fun Statistics.getCaloriesBurnt(): StatisticsValue.Numeric {
    return StatisticsValue.Numeric(
        charts.firstOrNull { it.chartType == StatisticsType.BarChart.Calories }?.total ?: 0
    )
}

fun Statistics.getCompletedWorkouts(): StatisticsValue.Numeric {
    return StatisticsValue.Numeric(
        charts.firstOrNull { it.chartType == StatisticsType.BarChart.Workouts }?.total ?: 0
    )
}

fun Statistics.getTotalWorkoutMinutes(): StatisticsValue.Numeric {
    return StatisticsValue.Numeric(workoutMinutes)
}

fun Statistics.getTopCategory(): StatisticsValue.Text {

    // Categories with a value of zero or less are ignored, so an all-zero list yields "-".
    val topCategory = workoutCategories
        .filter { it.value > 0L }
        .maxByOrNull { it.value }
        ?.title ?: "-"

    return StatisticsValue.Text(topCategory)
}

/**
 * Ties in workoutsCompleted are ordered by name, ignoring case. For example, with the inputs (5,
 * "abs"), (5, "Arms") and (3, "Core") and a count of 2, the result is abs, Arms. A negative count
 * makes take throw.
 */
fun Statistics.getTrimmedTopWorkoutList(numberOfWorkouts: Int): List<StatisticsTopWorkout> {
    return topWorkouts
        .sortedWith(
            compareByDescending(StatisticsTopWorkout::workoutsCompleted)
                .thenBy(String.CASE_INSENSITIVE_ORDER, StatisticsTopWorkout::workoutName)
        )
        .take(numberOfWorkouts)
}
