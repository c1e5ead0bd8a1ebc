package com.beltelio.compose.toolkit

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

/**
 * Provides state and properties related to the screen content width.
 */
interface ScreenScope {
    val horizontalPadding: Dp
    /**
     * Start and end are never below horizontalPadding.
     */
    val screenPadding: PaddingValues
}
