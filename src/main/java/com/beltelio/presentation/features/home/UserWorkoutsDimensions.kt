/*
 * Play button size and card aspect ratio for the user workout cards.
 */
package com.beltelio.presentation.features.home

import androidx.compose.ui.unit.Dp
import com.beltelio.compose.numbers.AspectRatio

internal data class UserWorkoutsDimensions(
    val playButtonSize: Dp,
    val cardAspectRatio: AspectRatio
)
