/*
 * Lays out a settings row with a title and an optional subtitle on the left and a BeltelioSwitch
 * on the right. checked and onCheckedChange go straight to the switch, and this composable keeps
 * no state of its own, so the caller owns the toggle value.
 */
package com.beltelio.presentation.features.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.theme.onBackgroundPrimary
import com.beltelio.compose.toolkit.BeltelioSwitch

@Composable
internal fun SettingsSwitch(
    checked: Boolean,
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        modifier = modifier
    ) {
        // Weight 1f gives the text column the width the switch leaves, which keeps the switch at
        // the end edge.
        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.subtitle1,
                color = MaterialTheme.colors.onBackgroundPrimary
            )
            // A null subtitle composes nothing, so no 4 dp top padding is added and only the title
            // shows.
            subtitle?.let {
                Text(
                    modifier = Modifier
                        .padding(top = 4.dp),
                    text = subtitle,
                    style = MaterialTheme.typography.body2,
                    color = MaterialTheme.colors.onBackgroundSecondary
                )
            }
        }
        BeltelioSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}
