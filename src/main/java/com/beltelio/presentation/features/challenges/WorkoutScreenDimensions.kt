/*
 * Groups a width and height in Dp with a card AspectRatio, visible within this module.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.ui.unit.Dp
import com.beltelio.compose.numbers.AspectRatio

internal data class WorkoutScreenDimensions(
        val width: Dp,
        val height: Dp,
        val cardAspectRatio: AspectRatio
)
