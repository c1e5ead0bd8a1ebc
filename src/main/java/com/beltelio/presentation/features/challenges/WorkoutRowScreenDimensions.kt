/*
 * Pairs vertical and horizontal spacing values in Dp, visible within this module.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.ui.unit.Dp

internal data class WorkoutRowScreenDimensions(
        val verticalSpacing: Dp,
        val horizontalSpacing: Dp
)
