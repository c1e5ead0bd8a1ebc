/*
 * Closed set of statistics kinds, with Calories and Workouts nested under BarChart so that a when
 * can match both through the parent type.
 */
package com.beltelio.common.models

sealed class StatisticsType {
    sealed class BarChart : StatisticsType() {
        object Calories : BarChart()
        object Workouts : BarChart()
    }

    object WorkoutMinutes : StatisticsType()
    object TopWorkouts : StatisticsType()
    object WorkoutCategory : StatisticsType()
}
