package com.beltelio.player.ui.seekbar

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import dimension.DimensionUtils
import material.contentColorFor

object SeekBarDefaults {
    /**
     * The thumb defaults to the content color for progress; buffer and remaining track reuse the
     * thumb color at 70% and 20% alpha.
     */
    @Composable
    fun colors(
        progress: Color = MaterialTheme.colors.j(),
        thumb: Color = contentColorFor(progress),
        buffer: Color = thumb.copy(alpha = 0.7f),
        maxProgress: Color = thumb.copy(alpha = 0.2f),
    ) = SeekBarColors(
        progress,
        buffer,
        maxProgress,
        thumb
    )

    val strokeWidth get() = DimensionUtils.dp(4)
    val minWidth get() = DimensionUtils.dp(100)
    val interactionSize get() = DimensionUtils.dp(48)
    val thumbRadius get() = DimensionUtils.dp(7)
    val ticksWidth get() = DimensionUtils.dp(2)
    val ticksHeight get() = DimensionUtils.dp(8)
}
