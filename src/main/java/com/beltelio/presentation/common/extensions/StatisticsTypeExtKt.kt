/*
 * Gives each statistics type the string resource for its section title. The when covers every
 * type, so adding a type without a title fails to compile.
 */
package com.beltelio.presentation.common.extensions

import com.beltelio.common.models.StatisticsType
import com.beltelio.shared.R

val StatisticsType.trainingStatisticsTitle
    get() = when (this) {
        StatisticsType.BarChart.Calories -> R.string.statistics_calories_burned
        StatisticsType.BarChart.Workouts -> R.string.statistics_completed_workouts
        StatisticsType.WorkoutCategory -> R.string.statistics_top_workout_category
        StatisticsType.WorkoutMinutes -> R.string.statistics_total_minutes
        StatisticsType.TopWorkouts -> R.string.statistics_top_workouts
    }
