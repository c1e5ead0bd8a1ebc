/*
 * Builds SearchScreenColors from the current MaterialTheme while letting callers override any
 * single color by name.
 */
package com.beltelio.presentation.features.search

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.beltelio.compose.theme.alpha60

object SearchScreenDefaults {

    /**
     * This must run inside composition because its defaults read MaterialTheme.colors; disabled is
     * primary with alpha60 applied, so it follows theme changes.
     */
    @Composable
    fun defaultColors(
        default: Color = MaterialTheme.colors.primary,
        disabled: Color = MaterialTheme.colors.primary.alpha60,
        cursor: Color = MaterialTheme.colors.secondary,
        background: Color = MaterialTheme.colors.background,
    ): SearchScreenColors {
        return SearchScreenColors(
            default = default,
            disabled = disabled,
            cursor = cursor,
            background = background,
        )
    }
}
