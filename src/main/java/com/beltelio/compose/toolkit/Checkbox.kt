package com.beltelio.compose.toolkit

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.beltelio.compose.theme.onBackgroundSecondary

import r0.f_2
import r0.g_2

import z.j_2

/**
 * The default interaction source is remembered, so one instance is kept across recompositions
 * unless the caller passes its own.
 */
@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { j_2.a() }
) {
    val colors = MaterialTheme.colors
    // The last three color slots all share onBackgroundSecondary from the current theme.
    val checkboxColors = f_2.a.b(
        colors.j(),
        colors.i(),
        colors.g(),
        colors.onBackgroundSecondary,
        colors.onBackgroundSecondary,
        colors.onBackgroundSecondary
    )

    g_2.a(
        checked,
        onCheckedChange,
        modifier,
        enabled,
        checkboxColors,
        interactionSource
    )
}
