/*
 * Shows a home title as bold h6 text in the theme's onSurface color, appending 40 dp of top
 * padding after the caller's modifier so the caller's own modifiers come first.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.bold

@Composable
internal fun HomeHeader(
    title: String,
    modifier: Modifier,
) {
    Text(
        text = title,
        color = MaterialTheme.colors.onSurface,
        style = MaterialTheme.typography.h6.bold,
        modifier = modifier.padding(top = 40.dp)
    )
}
