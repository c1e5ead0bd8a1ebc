/*
 * Supplies theme-based default seek bar colors and fixed seek bar dimensions; each dimension
 * getter returns the same dp value on every call.
 */
package com.beltelio.player.ui.seekbar

import androidx.compose.material.contentColorFor
import androidx.compose.ui.unit.dp
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object SeekBarDefaults {
    /**
     * Each default is derived from the one before it: thumb contrasts with progress, and buffer
     * and max progress are the thumb color at 70% and 20% alpha.
     */
    @Composable
    fun colors(
        progress: Color = MaterialTheme.colors.primary,
        thumb: Color = contentColorFor(progress),
        buffer: Color = thumb.copy(alpha = 0.7f),
        maxProgress: Color = thumb.copy(alpha = 0.2f),
    ) = SeekBarColors(
        progress,
        buffer,
        maxProgress,
        thumb
    )

    val StrokeWidth get() = 4.dp
    val MinWidth get() = 100.dp
    val InteractionSize get() = 48.dp
    val ThumbRadius get() = 7.dp
    val TicksWidth get() = 2.dp
    val TicksHeight get() = 8.dp
}
