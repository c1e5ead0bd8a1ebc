package com.beltelio.compose.toolkit

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Different types of content width to control screen layout.
 */
sealed interface ScreenContentWidth {

    /**
     * Content will fill the whole screen width respecting default paddings.
     */
    data object Full : ScreenContentWidth

    /**
     * Matches parent and limits the width of the views inside to [width].
     * Forwards the horizontal padding to the screen (if >0).
     * @param width max content width. default is [maxContentWidth]
     */
    data class Max(val width: Dp = maxContentWidth) : ScreenContentWidth
}

val maxContentWidth = 600.dp
