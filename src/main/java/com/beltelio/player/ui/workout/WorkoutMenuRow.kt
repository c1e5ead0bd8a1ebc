/*
 * Lays out caller-supplied menu items in a vertically centred row and always ends it with a white
 * close icon. The close icon reports PlaybackEvent.Close through the callback.
 */
package com.beltelio.player.ui.workout

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@PublishedApi
@Composable
internal fun CloseButton(
    onClick: (() -> Unit),
    modifier: Modifier = Modifier,
) {
    IconButton(
        modifier = modifier,
        onClick = onClick,
    ) {
        Icon(Icons.Filled.Close, null, tint = Color.White)
    }
}

/**
 * onCloseClick is noinline because it is captured inside the onClick lambda rather than called
 * directly.
 */
@Composable
inline fun WorkoutMenuRow(
    noinline onCloseClick: (PlaybackEvent) -> Unit,
    modifier: Modifier = Modifier,
    menuItems: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Items are emitted first, so the close button always sits after them at the row's end.
        menuItems()

        CloseButton(
            onClick = { onCloseClick(PlaybackEvent.Close) },
        )
    }
}
