/*
 * Supplies default size, spacing, shape and colors for a pager indicator. The sizes and shape are
 * plain values. colors reads the Material theme, so it must be called from composition.
 */
package com.beltelio.compose.toolkit

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

object PagerIndicatorDefaults {
    val defaultIndicatorSize: DpSize = DpSize(8.dp, 8.dp)

    val defaultSpacing = 10.dp

    val defaultShape: Shape = CircleShape

    /**
     * inactiveColor defaults to activeColor at half alpha, so passing only a custom activeColor
     * also changes the inactive color.
     */
    @Composable
    fun colors(
        activeColor: Color = MaterialTheme.colors.primary,
        inactiveColor: Color = activeColor.copy(alpha = .5f)
    ) =
        PagerIndicatorColors(activeColor = activeColor, inactiveColor = inactiveColor)
}
