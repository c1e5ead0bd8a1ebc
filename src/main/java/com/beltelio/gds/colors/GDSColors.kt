package com.beltelio.gds.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The design system's colour roles, in the order lightColors() passes them.
 */
@Immutable
class GDSColors(
    val primary: Color,
    val primaryPressed: Color,
    val primaryContainer: Color,
    val onPrimary: Color,
    val secondaryContainer: Color,
    val onSecondaryContainer: Color,
    val background: Color,
    val surface: Color,
    val outline: Color,
    val outlineStrong: Color,
    val inverseSurface: Color,
    val scrim: Color,
    val shadow01: Color,
    val shadow02: Color,
    val info: Color,
    val success: Color,
    val error: Color,
    val warning: Color,
    val accent: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val textSuccess: Color,
    val textDisabled: Color,
    val textInfo: Color,
    val textWarning: Color,
    val textError: Color,
    val textOnPrimary: Color,
    val iconPrimary: Color,
    val iconSecondary: Color,
    val iconTertiary: Color,
    val iconInverse: Color,
    val iconAccent: Color,
    val iconError: Color,
    val borderSuccess: Color,
    val borderDisabled: Color,
    val badge: Color,
    val highlight: Color,
    val onHighlight: Color,
    val onBadge: Color,
)
