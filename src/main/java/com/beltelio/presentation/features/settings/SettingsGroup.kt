/*
 * Renders a settings entry as a column with a title in the primary background text color above a
 * dimmer description.
 */
package com.beltelio.presentation.features.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.onBackgroundSecondary

@Composable
fun SettingsGroup(
    title: String,
    description: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies to the column, not to either text; the two texts sit 4dp apart
    // and align to the start edge.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.subtitle1
        )
        // The description is capped at two lines, so a long description cannot make the entry
        // taller.
        Text(
            text = description,
            color = MaterialTheme.colors.onBackgroundSecondary,
            maxLines = 2,
            style = MaterialTheme.typography.body2
        )
    }
}
