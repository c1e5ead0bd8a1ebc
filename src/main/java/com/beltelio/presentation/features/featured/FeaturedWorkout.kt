/*
 * Renders a featured workout section: a one-line title and subtitle above a workout card whose
 * centre holds a play button and whose action row holds download and favourite icons supplied by
 * the caller. The device class picks one of two fixed presets for the play button size and the
 * card ratio. Taps are split between two callbacks: the card body opens details and the play
 * button starts playback. The composable keeps no state.
 */
package com.beltelio.presentation.features.featured

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.beltelio.compose.modifiers.clickableNoRipple
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.cards.WorkoutItem
import com.beltelio.compose.toolkit.cards.WorkoutPlayButton
import com.beltelio.presentation.features.fitness.compose.WorkoutRowItemPresentation

// Play button size and card aspect ratio per device class
private val mobileDimensions = ScreenDimensions(
    68.dp,
    AspectRatios.SLR
)

private val tabletDimensions = ScreenDimensions(
    100.dp,
    AspectRatios.Widescreen
)

@Composable
fun FeaturedWorkout(
    title: String,
    subtitle: String,
    workout: WorkoutRowItemPresentation,
    downloadIcon: @Composable RowScope.() -> Unit = {},
    favoriteIcon: @Composable RowScope.() -> Unit = {},
    onPlayClick: () -> Unit,
    onOpenDetailsClick: () -> Unit,
    modifier: Modifier
) {
    // Evaluated on each recomposition, so a tablet gets the 100dp play button and a phone the 68dp
    // one.
    val dimensions = if (isTablet()) tabletDimensions else mobileDimensions

    Column(modifier = modifier) {
        // Title and subtitle are each capped at one line and end in an ellipsis when too long, so
        // the header height stays fixed.
        Text(
            text = title,
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h5.bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            text = subtitle,
            color = MaterialTheme.colors.onBackgroundSecondary,
            style = MaterialTheme.typography.body1,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.height(16.dp))

        // The play button's clickable sits inside the card's no-ripple click area, and the inner
        // handler consumes the tap, so pressing play calls only onPlayClick while taps elsewhere
        // on the card call onOpenDetailsClick. Both icon slots default to empty lambdas, so an
        // omitted one draws nothing.
        WorkoutItem(
            modifier = Modifier.clickableNoRipple { onOpenDetailsClick() },
            title = workout.title,
            description = workout.description,
            imageUrl = workout.imageUrl,
            durationInSeconds = workout.durationInSeconds,
            centerContent = {
                WorkoutPlayButton(
                    isPlayable = workout.isPlayable,
                    modifier = Modifier
                        .size(dimensions.playButtonSize)
                        .clickable { onPlayClick() }
                )
            },
            actions = {
                downloadIcon()
                favoriteIcon()
            },
            weight = dimensions.cardAspectRatio.ratio.dp,
        )
    }
}
