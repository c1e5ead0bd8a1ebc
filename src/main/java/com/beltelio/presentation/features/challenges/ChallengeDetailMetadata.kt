/*
 * Shows a list of challenge metadata entries in one row, each as a 16 dp icon above its label.
 * Entries share the row width evenly, and each icon and label pair is centred as a column.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ChallengeDetailMetadata(metadata: List<ChallengeMetadata>, modifier: Modifier) {
    // SpaceEvenly leaves equal gaps before, between and after the entries; an empty list gives an
    // empty row.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly,
        modifier = modifier
    ) {
        metadata.forEach {
            // Icon and label sit 4 dp apart, each centred on the column's width.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ChallengeMetadataIcon(
                    metadata = it,
                    modifier = Modifier.size(16.dp)
                )
                ChallengeMetadataLabel(metadata = it, modifier = Modifier)
            }
        }
    }
}
