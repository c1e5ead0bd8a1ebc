/*
 * Draws a 48dp play-arrow icon. Color.Unspecified applies no tint, so the vector keeps its own
 * colors.
 */
package com.beltelio.player.videoshorts

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun ShortsVideoPlayerLambda1() {
    // A null content description makes accessibility services treat the icon as decorative.
    Icon(
        imageVector = Icons.Default.PlayArrow,
        contentDescription = null,
        modifier = Modifier.size(48.dp),
        tint = Color.Unspecified
    )
}
