/*
 * Holds width, height, a card aspect ratio and spacing as one immutable value compared by
 * data-class equality.
 */
package com.beltelio.presentation.features.workout.feedback

import androidx.compose.ui.unit.Dp
import com.beltelio.compose.numbers.AspectRatio

data class RecommendedWorkoutDimensions(
    val width: Dp,
    val height: Dp,
    val cardAspectRatio: AspectRatio,
    val spacing: Dp
)
