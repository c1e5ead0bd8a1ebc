/*
 * Gathers the design-system colors and three fixed dp spacings under a single BeltelioTheme entry
 * point.
 */
package com.beltelio.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.beltelio.gds.GDSTheme
import com.beltelio.gds.colors.GDSColors

object BeltelioTheme {
    val colors: GDSColors
        /**
         * Reads GDSTheme on each access, so it works only inside composition.
         */
        @Composable get() = GDSTheme.colors

    val spacing = Spacing
}

object Spacing {
    val spacing16 = 16.dp
    val spacing28 = 28.dp
    val spacing56 = 56.dp
}
