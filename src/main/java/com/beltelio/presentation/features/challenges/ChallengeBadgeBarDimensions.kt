/*
 * Holds the badge height for one device size class.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.ui.unit.Dp

internal data class ChallengeBadgeBarDimensions(
    val badgeHeight: Dp
)
