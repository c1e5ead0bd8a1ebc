/*
 * Draws a fixed-size clickable Material card that shows a tinted circular icon above a centered
 * title. The caller supplies the text, the painter and the click handler, and the 100 by 133 dp
 * size is chained onto whatever modifier the caller passes.
 */
package com.beltelio.presentation.features.featured

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.PrimaryLight
import com.beltelio.shared.R

/**
 * The opt-in is needed because the Card overload that takes onClick is marked as an experimental
 * Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MuscleGroupCard(
    title: String,
    iconPainter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The size comes after the caller's modifier in the chain, so caller padding or constraints
    // apply before the card is fixed at 100 by 133 dp. The theme's medium shape is kept but every
    // corner is set to 8 dp.
    Card(
        onClick = onClick,
        modifier
            .size(100.dp, 133.dp),
        shape = MaterialTheme.shapes.medium.copy(CornerSize(8.dp)),
        elevation = dimensionResource(id = R.dimen.card_elevation),
    ) {
        // Only the top gets padding, so content starts 16 dp down and the 12 dp gap separates the
        // icon circle from the title.
        Column(
            Modifier
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The circle is the secondary theme color at 20% alpha, so the card background shows
            // through it.
            Box(
                modifier = Modifier
                    .size(42.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.secondary.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center,
            ) {
                // The 8 dp padding on each side leaves a 26 dp icon inside the 42 dp circle. The
                // null content description marks the icon as decorative, leaving the title as the
                // card's readable label.
                Icon(
                    painter = iconPainter,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(8.dp),
                    tint = Color.PrimaryLight,
                )
            }
            // The title is bold h6 in the onPrimary color and is centered under the icon.
            Text(
                title,
                color = MaterialTheme.colors.onPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6.bold,
            )
        }
    }
}
