/*
 * Renders one benchmark entry as a card with a fixed width of 160dp, showing its name, its
 * formatted value and its date stacked from top to bottom. The whole inner column is the click
 * target, and the value is turned into text through a toString extension that takes the current
 * Android context.
 */
package com.beltelio.presentation.features.progress.benchmarks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isTablet
import com.beltelio.data.entities.toString
import com.beltelio.presentation.features.progress.presentation.ProgressBenchmarkPresentation
import com.beltelio.shared.R

@Composable
fun ProgressBenchmarkCard(
    data: ProgressBenchmarkPresentation,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The caller's modifier comes before the fixed 160dp width, so any size constraints it sets
    // are applied first.
    Card(
        modifier = modifier
            .width(160.dp),
        shape = RoundedCornerShape(4.dp),
        backgroundColor = MaterialTheme.colors.surface,
        elevation = dimensionResource(id = R.dimen.card_elevation)
    ) {
        // The clickable modifier sits before the padding, so the touch area and ripple cover the
        // padded region and not only the texts.
        Column(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 9.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This spacer adds to the 9dp vertical padding, so the name starts 13dp below the
            // card's top edge.
            Spacer(modifier = Modifier.height(4.dp))
            // The name is held to one ellipsized line, so a long name cannot make the card taller.
            Text(
                text = data.name,
                color = MaterialTheme.colors.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.subtitle1.bold,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = data.value.toString(LocalContext.current),
                color = MaterialTheme.colors.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = if (isTablet()) {
                    MaterialTheme.typography.h6
                } else {
                    MaterialTheme.typography.body1
                },
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The date has no maxLines, so unlike the two texts above, a long date can wrap onto
            // further lines.
            Text(
                text = data.date,
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}
