/*
 * Shows a label in the same subtitle1 style as entry titles but in the secondary background color,
 * so it reads dimmer than those titles.
 */
package com.beltelio.presentation.features.settings

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.beltelio.compose.theme.onBackgroundSecondary

@Composable
fun SettingsLabel(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = MaterialTheme.colors.onBackgroundSecondary,
        style = MaterialTheme.typography.subtitle1
    )
}
