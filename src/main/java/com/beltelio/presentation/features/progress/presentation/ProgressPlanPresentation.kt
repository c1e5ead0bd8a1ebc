/*
 * Holds one plan's display data: a packed ARGB color int, a title, two state flags and workout
 * counts.
 */
package com.beltelio.presentation.features.progress.presentation

import androidx.annotation.ColorInt

data class ProgressPlanPresentation(
    @ColorInt val color: Int,
    val title: String,
    val isPaused: Boolean,
    val isInfinite: Boolean,
    val totalWorkouts: Int,
    val completedWorkouts: Int
)
