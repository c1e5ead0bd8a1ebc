/*
 * Holds the tint, hint and background colours used to draw a search bar.
 */
package com.beltelio.compose.toolkit

import androidx.compose.ui.graphics.Color

data class SearchBarColors(
    val tint: Color,
    val hint: Color,
    val background: Color
)
