/*
 * Title, subtitle and an optional badge for the workout summary header.
 */
package com.beltelio.presentation.features.workout.completed

import androidx.compose.runtime.Stable

@Stable
internal data class WorkoutSummaryHeaderData(
    val title: String,
    val subtitle: String,
    val titleBadge: PostWorkoutBadge?,
)
