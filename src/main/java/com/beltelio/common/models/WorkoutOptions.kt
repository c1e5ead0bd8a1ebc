/*
 * Groups the selectable intensity, category and muscle-group lists, using types nested in Workout.
 */
package com.beltelio.common.models

data class WorkoutOptions(
    val intensities: List<Workout.Intensity>,
    val categories: List<Workout.Category>,
    val muscleGroups: List<Workout.MuscleGroup>,
)
