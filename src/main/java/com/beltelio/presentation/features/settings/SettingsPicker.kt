/*
 * Renders a title with the given picker text beneath it. It uses the same 4dp column spacing and
 * start alignment as SettingsGroup.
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
fun SettingsPicker(
    title: String,
    pickerText: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The title uses the primary onBackground color, which contrasts with the secondary color
        // of the text below it.
        Text(
            text = title,
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.subtitle1
        )
        // Unlike SettingsGroup's description, this text has no maxLines limit, so a long value
        // wraps onto as many lines as it needs.
        Text(
            text = pickerText,
            color = MaterialTheme.colors.onBackgroundSecondary,
            style = MaterialTheme.typography.body2
        )
    }
}
