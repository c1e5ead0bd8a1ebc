/*
 * Builds ChipColors from the current MaterialTheme plus fixed theme colors, giving two palettes
 * that differ only in the enabled background. Both functions are @Composable because their default
 * arguments read MaterialTheme.colors, so they must be called during composition. Any single color
 * can be overridden by a named argument while the rest keep their defaults.
 */
package com.beltelio.compose.toolkit.chips

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.beltelio.compose.theme.BeigeDark
import com.beltelio.compose.theme.Grey03
import com.beltelio.compose.theme.onBackgroundSecondary

object ChipDefaults {

    /**
     * Enabled background defaults to the theme's onPrimary, so the chip sits on the primary-paired
     * surface color.
     */
    @Composable
    fun defaultColors(
        border: Color = MaterialTheme.colors.primary,
        background: Color = MaterialTheme.colors.onPrimary,
        content: Color = MaterialTheme.colors.primary,
        backgroundDisabled: Color = Color.Grey03,
        contentDisabled: Color = MaterialTheme.colors.onBackgroundSecondary,
    ) = ChipColors(
        border = border,
        background = background,
        content = content,
        backgroundDisabled = backgroundDisabled,
        contentDisabled = contentDisabled,
    )

    /**
     * Same as defaultColors except the enabled background defaults to BeigeDark instead of
     * onPrimary.
     */
    @Composable
    fun variantColors(
        border: Color = MaterialTheme.colors.primary,
        background: Color = Color.BeigeDark,
        content: Color = MaterialTheme.colors.primary,
        backgroundDisabled: Color = Color.Grey03,
        contentDisabled: Color = MaterialTheme.colors.onBackgroundSecondary,
    ) = ChipColors(
        border = border,
        background = background,
        content = content,
        backgroundDisabled = backgroundDisabled,
        contentDisabled = contentDisabled,
    )
}
