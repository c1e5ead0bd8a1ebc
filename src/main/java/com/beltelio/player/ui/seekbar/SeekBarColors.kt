/*
 * Groups the four seek bar colors into one immutable value.
 */
package com.beltelio.player.ui.seekbar

import androidx.compose.ui.graphics.Color

data class SeekBarColors(
    val progress: Color,
    val buffer: Color,
    val maxProgress: Color,
    val thumb: Color
)
