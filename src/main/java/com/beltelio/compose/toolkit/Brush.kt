/*
 * Builds a top-to-bottom gradient brush running from CoralPeach to OrangeAura, callable as
 * Brush.verticalCoralGradient().
 */
package com.beltelio.compose.toolkit

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import com.beltelio.compose.theme.CoralPeach
import com.beltelio.compose.theme.OrangeAura

public fun Brush.Companion.verticalCoralGradient(): Brush =
    verticalGradient(
        listOf(
            Color.CoralPeach,
            Color.OrangeAura
        )
    )
