/*
 * Summary of a finished plan, with its goal, workout total and weeks.
 */
package com.beltelio.presentation.features.workout.completed

data class PlanCompleted(
    val title: String,
    val goal: String,
    val totalWorkouts: Int,
    val durationInWeeks: Int
)
