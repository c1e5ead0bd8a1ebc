/*
 * Each of the three post-workout screens is an object holding its fixed route string.
 */
package com.beltelio.presentation.features.workout.completed

sealed class WorkoutCompleted(
    val route: String,
) {
    data object Summary : WorkoutCompleted("summary")

    data object Streak : WorkoutCompleted("streak")

    data object RatingsAndRecommendation : WorkoutCompleted("ratingsAndRecommendation")
}
