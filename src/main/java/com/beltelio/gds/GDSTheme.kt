/*
 * Exposes the current composition's color set through a composable getter that reads LocalColors.
 */
package com.beltelio.gds

import androidx.compose.runtime.Composable
import com.beltelio.gds.colors.GDSColors

object GDSTheme {
  val colors: GDSColors
    @Composable get() = LocalColors.current
}
