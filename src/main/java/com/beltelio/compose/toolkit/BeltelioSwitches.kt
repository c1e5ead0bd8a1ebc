/*
 * Wraps the Material Switch in the app's colors. State is hoisted: the switch shows the checked
 * value it is given and only reports toggles through onCheckedChange.
 */
package com.beltelio.compose.toolkit

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.beltelio.compose.theme.Cathedral
import com.beltelio.compose.theme.Coronation

@Composable
fun BeltelioSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = MaterialTheme.colors.primary,
            checkedTrackColor = MaterialTheme.colors.primary,
            checkedTrackAlpha = 0.3f,
            uncheckedThumbColor = Color.Coronation,
            uncheckedTrackColor = Color.Cathedral,
            uncheckedTrackAlpha = 1.0f
        )
    )
}
