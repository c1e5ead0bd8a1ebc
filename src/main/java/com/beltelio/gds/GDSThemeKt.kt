/*
 * Supplies a GDSColors set to composable content through a composition local; code outside any
 * provider reads the light palette, built fresh by defaultColors.
 */
package com.beltelio.gds

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import com.beltelio.gds.colors.GDSColors
import com.beltelio.gds.colors.lightColors

val LocalColors: ProvidableCompositionLocal<GDSColors> = compositionLocalOf { defaultColors() }

fun defaultColors() = lightColors()

@Composable
fun GDSTheme(colors: GDSColors = GDSTheme.colors, content: @Composable () -> Unit) {
  CompositionLocalProvider(
    LocalColors provides colors,
    content = content
  )
}
