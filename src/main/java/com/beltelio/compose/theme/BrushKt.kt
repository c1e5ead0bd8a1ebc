/*
 * Adds two brushes to Brush.Companion, each a horizontal gradient from the first listed color to
 * the second, built anew on every access.
 */
package com.beltelio.compose.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val Brush.Companion.UpsellBrush
    get() = horizontalGradient(
        listOf(
            Color.ThickBlue,
            Color.BlossomingDynasty,
        ),
    )

val Brush.Companion.FoodScannerBrush
    get() = horizontalGradient(
        listOf(
            Color.PalantineBlue,
            Color.ChilledChilly,
        ),
    )
