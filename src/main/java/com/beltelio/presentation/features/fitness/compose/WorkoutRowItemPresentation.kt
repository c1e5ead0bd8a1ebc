/*
 * A flat, display-ready view of a Workout for one row card, built by toRowItemPresentation.
 */
package com.beltelio.presentation.features.fitness.compose

import com.beltelio.common.models.Workout

data class WorkoutRowItemPresentation(
    val workoutId: Workout.Id,
    val title: String,
    val description: String,
    val imageUrl: String?,
    val durationInSeconds: Int,
    val recommendationId: String?,
    val isPlayable: Boolean
)
