/*
 * Immutable set of colors for drawing a chip in its enabled and disabled states.
 */
package com.beltelio.compose.toolkit.chips

import androidx.compose.ui.graphics.Color

data class ChipColors (
    val border: Color,
    val background: Color,
    val content: Color,
    val backgroundDisabled: Color,
    val contentDisabled: Color,
)
