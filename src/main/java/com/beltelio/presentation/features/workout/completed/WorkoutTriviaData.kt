/*
 * Groups read-only values for a finished workout, its trainer and favorite flag.
 */
package com.beltelio.presentation.features.workout.completed

import kotlin.time.Duration

data class WorkoutTriviaData(
    val workoutTitle: String,
    val workoutMetadata: WorkoutMetadata,
    val trainerName: String,
    val trainerImage: String?,
    val isFavorite: Boolean
) {
    /**
     * Calories and muscle group may be null; duration is required.
     */
    data class WorkoutMetadata(
        val duration: Duration,
        val calories: Int?,
        val muscleGroupName: String?
    )
}
