/*
 * Renders a settings section heading in subtitle1 style, colored with the theme's primary color
 * passed through the alpha80 extension, and applies the caller's modifier.
 */
package com.beltelio.presentation.features.settings

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.beltelio.compose.theme.alpha80

@Composable
fun SettingsTitleText(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title,
        color = MaterialTheme.colors.primary.alpha80,
        style = MaterialTheme.typography.subtitle1,
        modifier = modifier
    )
}
