/*
 * Renders a settings label as Text in the theme's subtitle1 style and onSurface color, passing the
 * caller's modifier straight through.
 */
package com.beltelio.presentation.features.settings

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SettingsText(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title,
        modifier = modifier,
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.subtitle1
    )
}
