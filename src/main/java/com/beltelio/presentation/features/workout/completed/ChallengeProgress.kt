/*
 * Immutable challenge progress snapshot: current and total workout counts, title, optional image
 * URL.
 */
package com.beltelio.presentation.features.workout.completed

data class ChallengeProgress(
    val title: String,
    val totalWorkouts: Int,
    val currentWorkouts: Int,
    val imageUrl: String?
)
