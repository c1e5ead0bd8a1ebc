/*
 * Draws a clickable trainer tile 100.dp wide: a circular image loaded from a nullable URL sits
 * above the trainer's bold, centered name. The image is cropped into a circle over its
 * aspect-ratio box. The tile passes its click straight to the caller's onClick and keeps no state.
 */
package com.beltelio.presentation.features.featured

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.AsyncImage

/**
 * The caller's modifier is applied outside the tile's own width, clip, click and padding.
 */
@Composable
fun TrainerCard(
    name: String,
    imageUrl: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Order matters here. The 100.dp width includes the 8.dp padding, so the content is 100 − 2×8
    // = 84.dp wide. Clipping before clickable keeps the rounded corners around the whole touch
    // area, padding included.
    Column(
        modifier = modifier
            .width(100.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick() }
            .padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Load Trainer Image
        AsyncImage(
            model = imageUrl,
            modifier = Modifier.aspectRatio(AspectRatios.Kodak).clip(CircleShape),
            alignment = Alignment.Center,
            contentScale = ContentScale.FillWidth
        )

        // The fixed 42.dp height keeps tiles the same height whatever the name's length, so longer
        // names do not make the tile taller.
        Text(
            text = name,
            modifier = Modifier.height(42.dp),
            style = MaterialTheme.typography.body1.bold,
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center,
        )
    }
}
