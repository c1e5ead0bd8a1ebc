/*
 * Immutable value holding a completed challenge's title, total workout count and difficulty text.
 */
package com.beltelio.presentation.features.workout.completed

data class ChallengeCompleted(
    val title: String,
    val totalWorkouts: Int,
    val difficulty: String
)
