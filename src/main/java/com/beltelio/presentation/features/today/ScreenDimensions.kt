/*
 * Groups the header margin and the spacing values as Compose Dp units.
 */
package com.beltelio.presentation.features.today

import androidx.compose.ui.unit.Dp

internal data class ScreenDimensions(
    val headerMargin: Dp,
    val verticalSpacing: Dp,
    val itemSpacing: Dp
)
