/*
 * Bundles the sizes of a target layout, with the circle stroke as a plain float rather than Dp.
 */
package com.beltelio.presentation.features.progress

import androidx.compose.ui.unit.Dp

internal data class TargetScreenDimensions(
    val iconSize: Dp,
    val padding: Dp,
    val circleSize: Dp,
    val circleStroke: Float,
    val animatedCircleSize: Dp,
)
