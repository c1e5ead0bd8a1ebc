/*
 * Draws one inbox entry as an elevated card: bold title, creation date, a cropped full-width
 * image, then a centered description above a primary button. Every value shown comes straight from
 * InboxItemPresentation strings, so createdDate appears exactly as formatted upstream. The
 * caller's modifier goes only on the outer Card.
 */
package com.beltelio.presentation.features.newsfeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.AsyncImage
import com.beltelio.compose.toolkit.BeltelioPrimaryButton

@Composable
fun InboxItemCard(
    item: InboxItemPresentation,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Elevation comes from a shared dimension resource rather than a literal dp value.
    val cardElevation = dimensionResource(id = com.beltelio.shared.R.dimen.card_elevation)

    // Starts from the theme's small shape but sets all four corners to 8.dp.
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.small.copy(CornerSize(8.dp)),
        backgroundColor = MaterialTheme.colors.surface,
        elevation = cardElevation
    ) {
        // Gaps between children are 8.dp; the vertical centering only shows if the column gets
        // more height than its content needs.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically)
        ) {
            Text(
                text = item.title,
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.h6.bold
            )
            Text(
                text = item.createdDate,
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body1
            )
            // Fills the card width and crops to its bounds, clipping to the same 8.dp radius as
            // the card.
            AsyncImage(
                model = item.imageUrl,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
            )
            // Groups description and button under horizontal centering with a wider 16.dp gap.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
            ) {
                Text(
                    text = item.description,
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.body2
                )
                // The only clickable element; onClick receives no item, so callers must bind it
                // per item.
                BeltelioPrimaryButton(
                    text = item.buttonTitle,
                    onClick = onClick,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
        }
    }
}
