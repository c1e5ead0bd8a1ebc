/*
 * Shows the day's user workouts as a horizontal row of cards, each sized to the row's width. Each
 * card offers play, details, download, favorite and an optional replace action. HomeUserWorkouts
 * binds every action to a callback that carries the whole UserWorkout. UserWorkout draws a single
 * card and picks phone or tablet sizes from isTablet().
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.compose.modifiers.clickableNoRipple
import com.beltelio.compose.numbers.AspectRatios
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.toolkit.cards.UserWorkoutItem
import com.beltelio.compose.toolkit.cards.WorkoutPlayButton
import com.beltelio.presentation.features.lists.workout.DownloadButton
import com.beltelio.compose.toolkit.FavoriteButton

/**
 * Empty row-scoped slots that draw nothing.
 */
private val emptyReplaceIcon: @Composable RowScope.() -> Unit = {}
private val emptyDownloadIcon: @Composable RowScope.() -> Unit = {}
private val emptyFavoriteIcon: @Composable RowScope.() -> Unit = {}

/**
 * Phone sizing: a 68 dp play button and the SLR card ratio.
 */
private val mobileDimensions = UserWorkoutsDimensions(
    playButtonSize = 68.dp,
    cardAspectRatio = AspectRatios.SLR,
)

/**
 * Tablet sizing: a larger 100 dp play button and a widescreen card ratio.
 */
private val tabletDimensions = UserWorkoutsDimensions(
    playButtonSize = 100.dp,
    cardAspectRatio = AspectRatios.Widescreen,
)

/**
 * horizontalPadding insets the row's content at both ends. horizontalSpacing defaults to 12 dp
 * between cards on tablets and 8 dp on phones.
 */
@Composable
fun HomeUserWorkouts(
    userWorkouts: List<HomeViewData.Section.Today.UserWorkout>,
    horizontalPadding: Dp,
    onReplace: (HomeViewData.Section.Today.UserWorkout) -> Unit,
    onFavorite: (HomeViewData.Section.Today.UserWorkout) -> Unit,
    onDownload: (HomeViewData.Section.Today.UserWorkout) -> Unit,
    onPlay: (HomeViewData.Section.Today.UserWorkout) -> Unit,
    onDetails: (HomeViewData.Section.Today.UserWorkout) -> Unit,
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp = (if (isTablet()) 12 else 8).dp,
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing)
    ) {
        // Each card is given fillParentMaxWidth, so its width follows the LazyRow's own width
        // rather than its content.
        items(
            items = userWorkouts,
        ) { userWorkout ->
            UserWorkout(
                userWorkout = userWorkout.userWorkoutItem,
                replaceIcon = {
                    // Replacing is only offered for scheduled workouts that allow it.
                    val scheduleId = userWorkout.userWorkoutItem.scheduleId
                    if (scheduleId != null && userWorkout.isReplaceAllowed) {
                        // The replace button passes the whole UserWorkout back, as do the download
                        // and favorite buttons.
                        ReplaceButton(
                            onReplaceClick = { onReplace(userWorkout) }
                        )
                    }
                },
                downloadIcon = {
                    DownloadButton(
                        download = userWorkout.download,
                        onDownloadClick = { onDownload(userWorkout) }
                    )
                },
                favoriteIcon = {
                    FavoriteButton(
                        checked = userWorkout.isFavorite,
                        onFavoriteClick = { onFavorite(userWorkout) }
                    )
                },
                onPlayClick = { onPlay(userWorkout) },
                onOpenDetailsClick = { onDetails(userWorkout) },
                modifier = Modifier.fillParentMaxWidth(),
            )
        }
    }
}

/**
 * Icon slots default to drawing nothing, so the caller decides which actions appear.
 */
@Composable
fun UserWorkout(
    userWorkout: UserWorkoutItemPresentation,
    replaceIcon: @Composable RowScope.() -> Unit = {},
    downloadIcon: @Composable RowScope.() -> Unit = {},
    favoriteIcon: @Composable RowScope.() -> Unit = {},
    onPlayClick: () -> Unit,
    onOpenDetailsClick: () -> Unit,
    modifier: Modifier,
) {
    // Chosen again on each composition from isTablet().
    val dimensions = if (isTablet()) tabletDimensions else mobileDimensions
    Column(
        modifier = modifier
    ) {
        // As used below, the presentation's title goes to subTitle and its description goes to
        // title.
        val programTitle = userWorkout.programTitle
        val scheduleTitle = userWorkout.workoutItemPresentation.title
        val workoutTitle = userWorkout.workoutItemPresentation.description

        // An optional numeric color value turned into a Color; when it is null, the card falls
        // back to the theme's primary color.
        val programColor = userWorkout.programColor?.let { Color(it) }

        // Tapping anywhere on the card opens details without a ripple, while the play button has
        // its own clickable with a ripple. requiredSize keeps the button at the chosen size even
        // under tighter incoming constraints.
        UserWorkoutItem(
            programTitle = programTitle,
            programColor = programColor ?: MaterialTheme.colors.primary,
            subTitle = scheduleTitle,
            title = workoutTitle,
            imageUrl = userWorkout.workoutItemPresentation.imageUrl,
            cardAspectRatio = dimensions.cardAspectRatio,
            modifier = Modifier
                .fillMaxWidth()
                .clickableNoRipple(onOpenDetailsClick),
            videoThumbnail = {
                WorkoutPlayButton(
                    isPlayable = userWorkout.workoutItemPresentation.isPlayable,
                    modifier = Modifier
                        .requiredSize(dimensions.playButtonSize)
                        .clickable(onClick = onPlayClick)
                )
            },
            replaceButton = replaceIcon,
            download = downloadIcon,
            favoriteButton = favoriteIcon,
            duration = userWorkout.workoutItemPresentation.durationInSeconds,
        )
    }
}
