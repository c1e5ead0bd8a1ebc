/*
 * Holds one workout statistics result as an immutable data class, with list breakdowns plus total
 * workout minutes and a week streak.
 */
package com.beltelio.common.models

data class Statistics(
    val charts: List<Charts>,
    val workoutCategories: List<WorkoutCategory>,
    val workoutMinutes: Long,
    val workoutTrainers: List<StatisticsTrainer>,
    val muscleGroups: List<StatisticsMuscleGroup>,
    val topWorkouts: List<StatisticsTopWorkout>,
    val weekStreak: Int,
)
