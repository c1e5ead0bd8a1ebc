/*
 * Builds two small card controls: a round button filled with the theme's primary colour that shows
 * a play or lock drawable, and an icon button whose painter, tint and click handler all come from
 * the caller.
 */
package com.beltelio.compose.toolkit.cards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.beltelio.player.R

/**
 * The round play button of a workout card; a workout that can't be played shows a lock instead.
 */
@Composable
fun WorkoutPlayButton(
    modifier: Modifier = Modifier,
    isPlayable: Boolean = true,
) {
    Surface(modifier = modifier, shape = CircleShape, color = MaterialTheme.colors.primary) {
        Box(contentAlignment = Alignment.Center) {
            // The drawable is chosen only by isPlayable, and contentDescription is null, so this
            // icon gives accessibility services no label of its own.
            Icon(
                painter = painterResource(if (isPlayable) R.drawable.ic_play else R.drawable.ic_lock_black),
                contentDescription = null,
                tint = MaterialTheme.colors.onPrimary,
                modifier = Modifier.padding(12.dp)
            )
        }
    }
}

/**
 * An icon action at the side of a [ColumnCard].
 */
@Composable
fun ColumnCardAction(
    painter: Painter,
    onClick: () -> Unit,
    tint: Color,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        // The tint is required and overrides the ambient content colour, so the caller always
        // picks the icon's colour.
        Icon(painter = painter, contentDescription = null, tint = tint)
    }
}
