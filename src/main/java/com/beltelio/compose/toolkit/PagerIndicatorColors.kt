/*
 * Holds the two colors a pager indicator uses: active and inactive.
 */
package com.beltelio.compose.toolkit

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class PagerIndicatorColors(
    val activeColor: Color,
    val inactiveColor: Color,
)
