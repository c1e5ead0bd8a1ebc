/*
 * Draws one workout as a fixed-width card in a row and maps a Workout into the flat data that card
 * reads. Callers convert with toRowItemPresentation during composition, then pass the result along
 * with click callbacks. Tapping the card calls onOpenDetailsClick, and the centered play button
 * calls onPlayClick.
 */
package com.beltelio.presentation.features.fitness.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Workout
import com.beltelio.compose.modifiers.clickableNoRipple
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.toolkit.cards.WorkoutItem
import com.beltelio.compose.toolkit.cards.WorkoutPlayButton
import com.beltelio.presentation.common.resources.getWorkoutCardDescription

@Composable
fun WorkoutRowItem(
    workout: WorkoutRowItemPresentation,
    downloadIcon: @Composable RowScope.() -> Unit = {},
    favoriteIcon: @Composable RowScope.() -> Unit = {},
    onPlayClick: () -> Unit,
    onOpenDetailsClick: () -> Unit,
    backgroundPlaceholder: Painter? = null,
) {

    // This is evaluated again on every composition: tablets get 234.dp with the SLR ratio, and
    // anything else gets 158.dp with Kodak.
    val defaultDimensions = if (isTablet()) {
        WorkoutRowDimensions.tabletDimensions
    } else {
        WorkoutRowDimensions.mobileDimensions
    }

    WorkoutItem(
        title = workout.title,
        description = workout.description,
        imageUrl = workout.imageUrl,
        weight = defaultDimensions.cardAspectRatio.ratio.dp,
        modifier = Modifier
            .width(defaultDimensions.width)
            .clickableNoRipple { onOpenDetailsClick() },
        painter = backgroundPlaceholder,
        centerContent = {
            WorkoutPlayButton(
                isPlayable = workout.isPlayable,
                modifier = Modifier
                    .size(50.dp)
                    .clickable { onPlayClick() }
            )
        },
        durationInSeconds = workout.durationInSeconds,
        actions = {
            downloadIcon()
            favoriteIcon()
        }
    )
}

/**
 * Composable, so it can only be called during composition. The description comes from
 * getWorkoutCardDescription.
 */
@Composable
fun Workout.toRowItemPresentation(): WorkoutRowItemPresentation {
    // workoutId and recommendationId are copied across, though WorkoutRowItem never reads them.
    return WorkoutRowItemPresentation(
        workoutId = id,
        title = title,
        description = getWorkoutCardDescription(),
        imageUrl = image.medium.toString(),
        durationInSeconds = this.durationInSeconds,
        recommendationId = this.recommendationId,
        isPlayable = this.isPlayable
    )
}
