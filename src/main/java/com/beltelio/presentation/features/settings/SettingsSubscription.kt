/*
 * Shows a subscription summary as a title above a subtitle, stacked with 4 dp between them. Only
 * the subtitle's colour reacts to isSubActive.
 */
package com.beltelio.presentation.features.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.theme.onBackgroundPrimary
import com.beltelio.compose.theme.onBackgroundTertiary

@Composable
internal fun SettingsSubscription(
    title: String,
    subtitle: String,
    isSubActive: Boolean,
    modifier: Modifier = Modifier
) {
    // spacedBy adds the 4 dp only between the two texts, not before the first or after the last.
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = modifier
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(1f),
            text = title,
            style = MaterialTheme.typography.subtitle1,
            color = MaterialTheme.colors.onBackgroundPrimary
        )

        Text(
            modifier = Modifier.fillMaxWidth(1f),
            text = subtitle,
            color = if (isSubActive) MaterialTheme.colors.onBackgroundSecondary
            else MaterialTheme.colors.onBackgroundTertiary,
            style = MaterialTheme.typography.body2
        )
    }
}
