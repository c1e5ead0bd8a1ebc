package com.beltelio.compose.toolkit

import androidx.compose.ui.unit.Dp

/**
 * A sealed interface representing the style of a divider, supporting both horizontal and vertical orientations.
 */
sealed interface DividerStyle {
    /**
     * A data class representing a horizontal divider style.
     *
     * @property thickness The thickness of the horizontal divider.
     */
    data class Horizontal(val thickness: Dp) : DividerStyle

    /**
     * A data class representing a vertical divider style.
     *
     * @property thickness The thickness of the vertical divider.
     */
    data class Vertical(val thickness: Dp) : DividerStyle
}
