/*
 * Draws one workout card at a fixed size chosen by device class, with a matching card aspect ratio
 * for tablet or mobile. Tapping anywhere on the card calls onOpenDetailsClick with no ripple. The
 * 50 dp play button in the card's center calls onPlayClick instead.
 */
package com.beltelio.presentation.features.challenges

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Workout
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.toolkit.cards.WorkoutItem
import com.beltelio.compose.toolkit.cards.WorkoutPlayButton
import com.beltelio.presentation.common.resources.getWorkoutCardDescription

/**
 * Phone card size, whose aspect ratio differs from the tablet one, so the image proportion changes
 * with the device and not just the box.
 */
private val mobileDimensions = WorkoutScreenDimensions(
    width = 158.dp,
    height = 232.dp,
    cardAspectRatio = AspectRatios.Kodak
)

private val tabletDimensions = WorkoutScreenDimensions(
    width = 234.dp,
    height = 268.dp,
    cardAspectRatio = AspectRatios.SLR
)

@Composable
fun ChallengeDetailWorkout(
    workout: Workout,
    onPlayClick: () -> Unit,
    onOpenDetailsClick: () -> Unit
) {
    // Picked again from isTablet on each recomposition, so size and aspect ratio always switch
    // together.
    val dimensions = if (isTablet()) {
        tabletDimensions
    } else {
        mobileDimensions
    }
    // Click without ripple indication
    val modifier = Modifier
        .size(dimensions.width, dimensions.height)
        .composed {
            // Kept inside composed so that remember runs per element, holding one interaction
            // source across recompositions.
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onOpenDetailsClick
            )
        }

    // The aspect ratio's plain number is handed over as a Dp value for weight.
    WorkoutItem(
        title = workout.title,
        description = workout.getWorkoutCardDescription(),
        imageUrl = workout.image.medium.toString(),
        weight = dimensions.cardAspectRatio.ratio.dp,
        modifier = modifier,
        centerContent = {
            WorkoutPlayButton(
                modifier = Modifier
                    .size(50.dp)
                    .clickable(onClick = onPlayClick)
            )
        },
        durationInSeconds = workout.durationInSeconds
    )
}
