/*
 * Immutable record of a trainer's completed-workout count, with an optional image path.
 */
package com.beltelio.common.models

data class StatisticsTrainer(
    val uuid: String,
    val trainer: Workout.Trainer,
    val workoutsCompleted: Long,
    val imagePath: String?,
)
