/*
 * Builds one recommended workout card from a Workout model. The title, description, medium image
 * and duration come from the workout. The play button in the center and the favorite button in the
 * actions slot each report taps through their own callback.
 */
package com.beltelio.presentation.features.workout.feedback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Workout
import com.beltelio.compose.modifiers.clickableNoRipple
import com.beltelio.compose.toolkit.FavoriteButton
import com.beltelio.compose.toolkit.cards.WorkoutItem
import com.beltelio.compose.toolkit.cards.WorkoutPlayButton
import com.beltelio.presentation.common.resources.getWorkoutCardDescription

/**
 * Renders the workout as a card sized by dimensions. Each callback receives that same workout.
 */
@Composable
fun RecommendedWorkoutItem(
    workout: Workout,
    dimensions: RecommendedWorkoutDimensions,
    onOpenDetailsClick: (workout: Workout) -> Unit,
    onPlayClick: (workout: Workout) -> Unit,
    onFavoriteClick: (workout: Workout) -> Unit
) {
    // The card is held to exactly the width and height in dimensions, and a tap elsewhere on it
    // opens details without a ripple; the argument after modifier is passed by position as null.
    WorkoutItem(
        title = workout.title,
        description = workout.getWorkoutCardDescription(),
        imageUrl = workout.image.medium.toString(),
        weight = dimensions.cardAspectRatio.ratio.dp,
        modifier = Modifier
            .size(
                width = dimensions.width,
                height = dimensions.height
            )
            .clickableNoRipple { onOpenDetailsClick(workout) },
        null,
        centerContent = {
            WorkoutPlayButton(
                isPlayable = workout.isPlayable,
                modifier = Modifier
                    .size(50.dp)
                    .clickable {
                        // The play button's own clickable takes its taps, so they reach
                        // onPlayClick instead of the card's details callback.
                        onPlayClick(workout)
                    }
            )
        },
        actions = {
            FavoriteButton(
                checked = workout.isFavorite,
                onFavoriteClick = {
                    onFavoriteClick(workout)
                }
            )
        },
        durationInSeconds = workout.durationInSeconds
    )
}
