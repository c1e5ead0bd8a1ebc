package com.beltelio.compose.toolkit

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.onBackgroundSecondary

/**
 * Default values of [Fallback] composable
 */
object FallbackDefaults {
    /**
     * Size of the fallback's icon
     */
    val IconSize: Dp = 50.dp

    /**
     * Color of the fallback's icon
     */
    val tint: Color
        /**
         * The getter is composable because it reads MaterialTheme, so it follows the current
         * theme's colors.
         */
        @Composable
        @JvmName("getTint")
        get() = MaterialTheme.colors.onBackgroundSecondary
}
