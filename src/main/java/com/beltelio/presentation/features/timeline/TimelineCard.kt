/*
 * Renders one timeline workout as a fixed-height card built on ColumnCard, with three single-line
 * texts, a row of circular icon buttons and an overlay on the image chosen by the workout's icon
 * type. The card keeps no state of its own. It reads everything from the given
 * TimelinePresentation.Workout and passes each tap straight back through the matching callback, so
 * the caller must supply an updated workout for any visible change, such as the favorite state.
 * The REPLAY type swaps the centered icon for a dimmed full overlay with a replay button and a
 * label.
 */
package com.beltelio.presentation.features.timeline

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.beltelio.compose.theme.BlackSwan
import com.beltelio.compose.theme.bold
import com.beltelio.compose.theme.isTablet
import com.beltelio.compose.theme.onBackgroundSecondary
import com.beltelio.compose.toolkit.Favorite
import com.beltelio.compose.toolkit.cards.ColumnCard
import com.beltelio.compose.toolkit.cards.ColumnCardAction
import com.beltelio.presentation.features.lists.workout.Download
import com.beltelio.shared.R

@Composable
fun TimelineCard(
    workout: TimelinePresentation.Workout,
    onClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onPlayClick: () -> Unit,
    onDownloadClick: () -> Unit,
    onReplaceClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The card height is fixed, 124.dp on tablets and 110.dp elsewhere. Each text below is
    // therefore held to one line with an ellipsis.
    val height = if (isTablet()) 124.dp else 110.dp
    // A null programTitle falls back to the no_program string, and a null programColor falls back
    // to the theme's secondary color.
    ColumnCard(
        modifier = modifier.height(height),
        imageUrl = workout.imageUrl,
        onClick = onClick,
        texts = {
            Text(
                text = workout.programTitle ?: stringResource(R.string.no_program),
                style = MaterialTheme.typography.h6.bold,
                color = workout.programColor ?: MaterialTheme.colors.secondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = workout.workoutTitle,
                style = MaterialTheme.typography.h6.bold,
                color = MaterialTheme.colors.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = workout.metaText,
                style = MaterialTheme.typography.body2,
                color = MaterialTheme.colors.onBackgroundSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        },
        buttons = {
            Button(onClick = onFavoriteClick) {
                // Only shows the isFavorite value it is given; tapping just calls onFavoriteClick.
                Favorite(
                    checked = workout.isFavorite,
                    modifier = Modifier.size(24.dp)
                )
            }
            Button(onClick = onDownloadClick) {
                // When the workout has no download, the safe call passes null on to Download.
                Download(
                    download = workout.download?.value,
                    modifier = Modifier.size(20.dp)
                )
            }
            if (workout.isReplaceable) {
                // This button exists only for replaceable workouts, so the row holds two or three
                // buttons.
                Button(onClick = onReplaceClick) {
                    Icon(imageVector = Icons.Filled.Refresh, contentDescription = null)
                }
            }
        },
        imageOverlay = {
            ActionButton(iconType = workout.iconType, onClick = onPlayClick)
        },
        buttonsPadding = PaddingValues(start = 6.dp, top = 0.dp, end = 6.dp, bottom = 2.dp),
    )
}

/**
 * Gives every card button the same 40.dp circular touch target with its content centered. Clipping
 * comes before clickable, so the tap area and its feedback follow the circle rather than the
 * square.
 */
@Composable
private fun Button(onClick: () -> Unit, content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * Declared on BoxScope so that the PLAY and LOCK actions can use align(Alignment.Center) inside
 * the overlay box that ColumnCard supplies.
 */
@Composable
private fun BoxScope.ActionButton(iconType: TimelinePresentation.Workout.IconType, onClick: () -> Unit) {
    // Any icon type other than PLAY, LOCK or REPLAY draws nothing, which leaves the image without
    // an overlay.
    when (iconType) {
        TimelinePresentation.Workout.IconType.PLAY -> ColumnCardAction(
            painterResource(com.beltelio.player.R.drawable.ic_play),
            onClick,
            Color.White,
            modifier = Modifier.align(Alignment.Center)
        )
        TimelinePresentation.Workout.IconType.LOCK -> ColumnCardAction(
            painterResource(com.beltelio.player.R.drawable.ic_lock_black),
            onClick,
            Color.White,
            modifier = Modifier.align(Alignment.Center)
        )
        // Not aligned like the others, because the replay overlay fills the whole area itself.
        TimelinePresentation.Workout.IconType.REPLAY -> ReplayActionButton(onClick = onClick)
        else -> Unit
    }
}

// Dimmed overlay with a centered replay button and the "you did it" label below it.
@Composable
private fun ReplayActionButton(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .background(Color.BlackSwan.copy(alpha = 0.2f))
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the weighted label box below share the leftover height equally, which
        // keeps the 40.dp button at the vertical center. For an overlay 110.dp tall, each part
        // gets (110 − 40) / 2 = 35.dp.
        Spacer(modifier = Modifier.weight(1f))
        // Draws its own 50% black circle on top of the 20% overall dimming, so the repeat icon
        // stands out from the image.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(Color.Black.copy(alpha = 0.5f))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_repeat),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
        // Holding the label in the weighted half means its height cannot push the button off
        // center. The label keeps a 6.dp gap below the button.
        Box(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.workout_you_did_it),
                modifier = Modifier.padding(top = 6.dp),
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6.bold,
            )
        }
    }
}
