/*
 * Renders a titled, horizontally scrolling row of fixed-width program cards, and passes each
 * card's preview and click events to the caller along with that card's item.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.presentation.entities.ProgramSection
import com.beltelio.presentation.features.fitness.ProgramCard

@Composable
fun Programs(
    title: String,
    items: List<ProgramSection.ProgramItem>,
    horizontalPadding: Dp,
    onPreview: (ProgramSection.ProgramItem) -> Unit,
    onClick: (ProgramSection.ProgramItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Every card gets this width through Modifier.width, so all cards in the row have the same
    // size whatever their content.
    val cardWidth = 252.dp
    val itemSpacing = 12.dp

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            text = title,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.subtitle1.bold,
        )

        // The same horizontalPadding insets the title and this row's content, so the first card
        // lines up with the title while the row itself still fills the full width.
        LazyRow(
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Each card's lambdas capture their own item, so onPreview and onClick receive the
            // tapped item rather than a position.
            items(items) { item ->
                ProgramCard(
                    programItem = item,
                    onPreview = { onPreview(item) },
                    onClick = { onClick(item) },
                    modifier = Modifier.width(cardWidth),
                )
            }
        }
    }
}
