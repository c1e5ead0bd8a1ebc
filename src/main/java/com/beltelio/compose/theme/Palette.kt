/*
 * Defines the Material light and dark color sets, alpha-adjusted copies of a color, and extra
 * Colors roles read inside composables; most roles return fixed colors rather than palette values.
 */
package com.beltelio.compose.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Material defaults only; no color is overridden here.
 */
val darkPalette = darkColors()

/**
 * BeltelioTheme always passes this palette, whatever the system dark-mode setting.
 */
val lightPalette = lightColors(
    primary = Color.Primary03,
    primaryVariant = Color.Primary03,
    secondary = Color.White,
    background = Color.BeigeDark,
    surface = Color.White,
    error = Color.AlertRed,
    onPrimary = Color.White,
    onSecondary = Color.GreyDark,
    onBackground = Color.GreyDark,
    onSurface = Color.GreyDark
)

/**
 * Each alpha property copies the color with only alpha replaced, e.g. alpha40 on opaque white
 * gives white at 0.4 opacity.
 */
val Color.alpha10 get() = copy(0.10f)
val Color.alpha20 get() = copy(0.2f)
val Color.alpha25 get() = copy(0.25f)
val Color.alpha40 get() = copy(0.4f)
val Color.alpha60 get() = copy(0.6f)
val Color.alpha80 get() = copy(0.8f)

/**
 * Returns a fixed color; the receiver is not read, so every palette gets the same value.
 */
val Colors.backgroundSecondary
    @Composable get() = Color.Grey03

val Colors.onBackgroundSecondary
    @Composable
    get() = onBackground.let {
        Color.GreyMedium
    }

/**
 * Only role here that reads the receiver, so it follows whichever palette MaterialTheme supplies.
 */
val Colors.onBackgroundPrimary
    @Composable get() = onBackground

val Colors.onBackgroundTertiary
    @Composable get() = Color.Cathedral
