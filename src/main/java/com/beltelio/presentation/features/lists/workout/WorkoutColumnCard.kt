/*
 * Renders one workout as a card by filling the slots of the toolkit ColumnCard: two text lines, a
 * row of icon buttons, and an action drawn over the image. Every tap goes to a callback from the
 * caller, so the card keeps no state of its own. The private Text overload and the button helper
 * give the text lines and the icons a shared look.
 */
package com.beltelio.presentation.features.lists.workout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.beltelio.common.models.Workout
import com.beltelio.compose.theme.alpha80
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.Favorite
import com.beltelio.compose.toolkit.cards.ColumnCard
import com.beltelio.compose.toolkit.cards.ColumnCardAction
import com.beltelio.player.R

/**
 * The overlay shows a play icon when isPlayable is true and a lock icon otherwise, yet onPlayClick
 * is wired in both cases, so the caller decides what a tap on a locked workout does. The title
 * uses high and the subtitle medium content alpha over onSurface to set them apart.
 */
@Composable
internal fun WorkoutColumnCard(
    title: String,
    subtitle: String,
    imageUrl: String,
    download: Workout.Download?,
    onClick: () -> Unit,
    isFavorite: Boolean,
    onFavoriteClick: () -> Unit,
    onPlayClick: () -> Unit,
    onDownloadClick: () -> Unit,
    isPlayable: Boolean,
    modifier: Modifier = Modifier,
) = ColumnCard(
    modifier = modifier,
    imageUrl = imageUrl,
    onClick = onClick,
    texts = {
        Text(
            title = title,
            color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.high),
            style = MaterialTheme.typography.h6.bold,
        )
        Spacer(Modifier.height(2.dp))
        Text(
            title = subtitle,
            color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
            style = MaterialTheme.typography.body1,
        )
    },
    buttons = {
        Favorite(
            checked = isFavorite,
            modifier = button(Modifier, onFavoriteClick),
        )
        Spacer(Modifier.width(8.dp))
        Download(
            download = download,
            modifier = button(Modifier, onDownloadClick),
        )
    },
    imageOverlay = {
        ColumnCardAction(
            painter = painterResource(
                if (isPlayable) R.drawable.ic_play else R.drawable.ic_lock_black
            ),
            onClick = onPlayClick,
            tint = Color.Black.alpha80,
            modifier = Modifier.align(Alignment.Center)
        )
    }
)

// Single-line text, cut off with an ellipsis when too long.
@Composable
private fun Text(
    title: String,
    color: Color,
    style: TextStyle,
    modifier: Modifier = Modifier,
) {
    // Passing text rather than title makes this call resolve to the material Text, not to this
    // overload, so it does not call itself.
    Text(
        text = title,
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style,
    )
}

/**
 * Clipping before clickable keeps the press indication inside the circle, and the 24dp size sets
 * the touch target of each icon button.
 */
private fun button(modifier: Modifier, onClick: () -> Unit) =
    modifier
    .clip(CircleShape)
    .clickable(onClick = onClick)
    .size(24.dp)
