package com.beltelio.presentation.features.badges

import androidx.compose.ui.unit.Dp

/**
 * Immutable data class holding the margins used to lay out the screen.
 */
internal data class ScreenDimensions(
    val topMargin: Dp,
    val bottomMargin: Dp,
    val animationTopMargin: Dp,
    val animationBottomMargin: Dp,
    val horizontalMargin: Dp
)
