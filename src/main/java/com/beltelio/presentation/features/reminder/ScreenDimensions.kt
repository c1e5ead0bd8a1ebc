package com.beltelio.presentation.features.reminder

import androidx.compose.ui.unit.Dp

/**
 * Main screen dimensions
 *
 * @param daySize size of days row elements
 * @param timeWidth width of time view
 * @param timeHeight height of time view
 */
internal data class ScreenDimensions(
    val daySize: Dp,
    val timeWidth: Dp,
    val timeHeight: Dp
)
