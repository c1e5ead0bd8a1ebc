package com.beltelio.presentation.features.today

import androidx.compose.ui.unit.Dp

/**
 * File-private, so these Compose spacings cannot be used outside this file.
 */
private data class ScreenDimensions(
    val headerMargin: Dp,
    val verticalSpacing: Dp,
    val itemSpacing: Dp
)
