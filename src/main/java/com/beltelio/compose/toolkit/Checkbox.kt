/*
 * Wraps the Material 3 checkbox so that its colours come from the Material 2 theme palette, and
 * forwards the state, callback and modifiers unchanged.
 */
package com.beltelio.compose.toolkit

import androidx.compose.material3.CheckboxDefaults
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.beltelio.compose.theme.onBackgroundSecondary



@Composable
fun Checkbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    val colors = MaterialTheme.colors
    // The colours are passed by position: checked, unchecked and checkmark, then disabled checked,
    // unchecked and indeterminate. All three disabled states share onBackgroundSecondary.
    val checkboxColors = CheckboxDefaults.colors(
        colors.primary,
        colors.onSurface,
        colors.onPrimary,
        colors.onBackgroundSecondary,
        colors.onBackgroundSecondary,
        colors.onBackgroundSecondary
    )

    // The arguments are positional, so their order must match the Material 3 Checkbox parameters.
    androidx.compose.material3.Checkbox(
        checked,
        onCheckedChange,
        modifier,
        enabled,
        checkboxColors,
        interactionSource
    )
}
