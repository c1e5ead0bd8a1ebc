/*
 * Draws one dialog option as a radio button and its label, spaced 12dp apart and centred
 * vertically, with the button showing the selected state.
 */
package com.beltelio.player.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.alpha60

@Composable
fun DialogRow(item: String, selected: Boolean, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With onClick null, the button takes no taps itself, so the tap is handled by whatever
        // clickable modifier the caller passes to the row.
        RadioButton(
            selected = selected,
            onClick = null,
            colors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.colors.primary,
                unselectedColor = MaterialTheme.colors.onSurface.alpha60
            )
        )

        // The label keeps onSurface colour in both states, so only the button shows which row is
        // selected.
        Text(
            text = item,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1
        )
    }
}
