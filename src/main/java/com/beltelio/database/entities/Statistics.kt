/*
 * Bundles workout statistics into one serializable value: charts, category, trainer and
 * muscle-group breakdowns, top workouts, total minutes and a week streak.
 */
package com.beltelio.database.entities

import kotlinx.serialization.Serializable

@Serializable
data class Statistics(
    val charts: List<Charts>,
    val workoutCategories: List<StatisticsWorkoutCategory>,
    val workoutMinutes: Long,
    val workoutTrainers: List<StatisticsWorkoutTrainer>,
    val topWorkouts: List<StatisticsTopWorkout>,
    val muscleGroups: List<StatisticsMuscleGroup>,
    val weekStreak: Int
)
