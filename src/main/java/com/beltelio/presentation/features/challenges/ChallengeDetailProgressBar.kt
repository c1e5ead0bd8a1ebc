/*
 * Shows a challenge's workout progress as an info card with the given title and subtitle, whose
 * icon is a 64dp ring filled by the share of completed workouts, with the progress image loaded
 * from the URL drawn inside the ring.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.beltelio.compose.toolkit.AsyncImage
import com.beltelio.compose.toolkit.diagrams.CircularDiagram

/**
 * The secondary colour defaults to the theme's secondary colour at 15% alpha. Both colour defaults
 * are read from MaterialTheme, so they follow the theme in effect at the call site.
 */
@Composable
fun ChallengeDetailProgressBar(
    progressIconUrl: String?,
    title: String,
    subtitle: String,
    workoutsCompleted: Int,
    workoutsTotal: Int,
    modifier: Modifier,
    primaryColor: Color = MaterialTheme.colors.primary,
    secondaryColor: Color = MaterialTheme.colors.secondary.copy(0.15f)
) {
    // Progress is completed divided by total as floats, so 3 of 12 gives 0.25. A total of 0 yields
    // NaN or Infinity, which is passed on unchanged. The stroke width is 4dp turned into pixels
    // with the current density.
    InfoCard(
        modifier = modifier,
        title = { Text(text = title) },
        subtitle = { Text(text = subtitle) },
        icon = {
            val progress = workoutsCompleted.toFloat() / workoutsTotal.toFloat()
            CircularDiagram(
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
                percentage = progress,
                modifier = Modifier.size(64.dp),
                strokeWidth = with(LocalDensity.current) { 4.dp.toPx() },
                innerContent = {
                    AsyncImage(
                        model = progressIconUrl,
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit
                    )
                }
            )
        },
    )
}
