/*
 * Serializable pairing of a Trainer with its completed-workout count, optional image path and
 * uuid.
 */
package com.beltelio.database.entities

@kotlinx.serialization.Serializable
data class StatisticsWorkoutTrainer(
    val trainer: Trainer,
    val workoutsCompleted: Long,
    val imagePath: String?,
    val uuid: String,
)
