/*
 * Serializable record of a workout's id, name, completion count and optional image path.
 */
package com.beltelio.database.entities

@kotlinx.serialization.Serializable
data class StatisticsTopWorkout(
    val id: Long,
    val workoutName: String,
    val workoutsCompleted: Int,
    val imagePath: String?,
)
