/*
 * Immutable record pairing a workout's name and id with its completion count and optional image
 * path.
 */
package com.beltelio.common.models

data class StatisticsTopWorkout(
    val id: Long,
    val workoutName: String,
    val workoutsCompleted: Int,
    val imagePath: String?,
)
