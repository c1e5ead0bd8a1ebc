package com.beltelio.presentation.features.workout.feedback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Workout
import com.beltelio.compose.modifiers.clickableNoRipple
import com.beltelio.compose.toolkit.FavoriteButton
import com.beltelio.compose.toolkit.cards.WorkoutItem
import com.beltelio.compose.toolkit.cards.WorkoutPlayButton
import com.beltelio.presentation.common.resources.workoutCardDescription

/**
 * Renders the workout at one index as a card sized by dimensions. Each callback receives that same
 * workout.
 */
class RecommendedWorkoutItem(
    private val items: List<Workout>,
    private val dimensions: RecommendedWorkoutDimensions,
    private val onOpenDetailsClick: (workout: Workout) -> Unit,
    private val onPlayClick: (workout: Workout) -> Unit,
    private val onFavoriteClick: (workout: Workout) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val workout = items[index]
        // Tapping the card body opens details without a ripple. The 50dp play button shows a
        // ripple.
        WorkoutItem(
            title = workout.title,
            description = workout.workoutCardDescription,
            imageUrl = workout.image.medium.toString(),
            cardAspectRatio = dimensions.cardAspectRatio,
            modifier = Modifier
                .size(
                    width = dimensions.width,
                    height = dimensions.height
                )
                .clickableNoRipple { onOpenDetailsClick(workout) },
            null,
            playButton = {
                WorkoutPlayButton(
                    isPlayable = workout.isPlayable,
                    modifier = Modifier
                        .size(50.dp)
                        .clickable {
                            // The play button's own clickable handles this tap, so it is kept
                            // apart from the card's open-details click.
                            onPlayClick(workout)
                        }
                )
            },
            favoriteButton = {
                FavoriteButton(
                    isFavorite = workout.isFavorite,
                    onClick = {
                        onFavoriteClick(workout)
                    }
                )
            },
            durationInSeconds = workout.durationInSeconds
        )
    }
}
