/*
 * Renders a clickable challenge card: a Material Card held to a fixed aspect ratio, with a cropped
 * background image filling it and a padded column drawn over that image. The column stacks a top
 * row (a duration pill plus an optional status label), a one-line title, a two-line subtitle, and
 * a metadata footer pinned to the bottom edge. FooterRow spreads the metadata items across the
 * width, each as an icon beside its label.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.AsyncImage
import com.beltelio.shared.R

/**
 * The opt-in is needed because the Card overload that takes onClick is marked experimental in
 * Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChallengeCard(
    backgroundImageUrl: String?,
    durationText: String,
    title: String,
    subtitle: String,
    metadata: List<ChallengeMetadata>,
    statusLabel: ChallengeStatusLabel?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        onClick = onClick,
        modifier = modifier.aspectRatio(AspectRatios.SLR),
        elevation = dimensionResource(R.dimen.card_elevation),
        shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
    ) {
        // Shared by the background image and the content column
        val fillModifier = Modifier.fillMaxSize()

        // The image is emitted before the column, so it is drawn underneath the text.
        AsyncImage(
            model = backgroundImageUrl,
            modifier = fillModifier,
            contentScale = ContentScale.Crop,
        )

        Column(
            modifier = fillModifier
                .padding(16.dp)
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The first padding sits outside the clip and background, leaving a 12dp gap
                // before the status label; the second sits inside the translucent black pill and
                // sets its inner spacing.
                Text(
                    text = durationText,
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.5f))
                        .padding(horizontal = 12.dp, vertical = 7.dp),
                    style = MaterialTheme.typography.body2.bold,
                    color = MaterialTheme.colors.onSurface,
                )
                // When statusLabel is null only the pill remains, and SpaceBetween places a lone
                // child at the start.
                statusLabel?.let { ChallengeCardStatusLabel(it) }
            }

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = title,
                style = MaterialTheme.typography.h5.bold,
                color = MaterialTheme.colors.onPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = subtitle,
                style = MaterialTheme.typography.body2,
                color = MaterialTheme.colors.onPrimary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            // The weighted spacer takes whatever height is left, so the footer stays at the bottom
            // however long the title and subtitle are; this works because the column fills the
            // card's fixed-ratio height.
            Spacer(modifier = Modifier.weight(1f))

            FooterRow(metadata, modifier = Modifier.fillMaxWidth())
        }
    }
}

@Composable
private fun FooterRow(metadata: List<ChallengeMetadata>, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // With SpaceBetween, two items land at opposite edges and one item sits at the start; an
        // empty list gives an empty row.
        metadata.forEach { item ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                ChallengeMetadataIcon(item, modifier = Modifier.size(16.dp))
                ChallengeMetadataLabel(item)
            }
        }
    }
}
