/*
 * Size set for a streak card: the inner padding, which is also the spacing, and the icon size.
 */
package com.beltelio.presentation.features.progress.streak

import androidx.compose.ui.unit.Dp

internal data class StreakCardDimensions(
    val padding: Dp,
    val iconSize: Dp,
)
