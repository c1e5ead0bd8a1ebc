/*
 * Plan progress as current versus total workouts, with a color value.
 */
package com.beltelio.presentation.features.workout.completed

internal data class PlanProgress(
    val title: String,
    val totalWorkouts: Int,
    val currentWorkouts: Int,
    val color: Int,
)
