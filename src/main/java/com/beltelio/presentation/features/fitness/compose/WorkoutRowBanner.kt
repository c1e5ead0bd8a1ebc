/*
 * Shows a banner card whose title comes from a string resource, drawn over a wave background
 * image, and which invokes onClick when tapped. Its width and aspect ratio come from one of two
 * WorkoutRowDimensions sets, chosen by whether isTablet reports a tablet.
 */
package com.beltelio.presentation.features.fitness.compose

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.beltelio.compose.modifiers.aspectRatio
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.toolkit.cards.BannerCard
import com.beltelio.shared.R

@Composable
fun WorkoutRowBanner(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Both size values are read from the same set, so the width and the ratio always belong to one
    // device class.
    val dimensions = if (isTablet()) WorkoutRowDimensions.tabletDimensions else WorkoutRowDimensions.mobileDimensions
    BannerCard(
        title = stringResource(id = R.string.explore_all_workouts),
        imagePainter = painterResource(id = R.drawable.background_waves_blue),
        modifier = modifier
            .width(dimensions.width)
            .aspectRatio(dimensions.cardAspectRatio),
        shape = MaterialTheme.shapes.medium.copy(CornerSize(10.dp)),
        onClick = onClick
    )
}
