package com.beltelio.player.videoshorts

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import l0.Icon
import m0.Icons
import o0.icon

/**
 * Unspecified tint keeps the vector's own colors, and a null description leaves it unlabeled for
 * accessibility.
 */
@Composable
internal fun ShortsVideoPlayerLambda1() {
    Icon(
        imageVector = Icons.Default.icon,
        contentDescription = null,
        modifier = Modifier.size(48.dp),
        tint = Color.Unspecified
    )
}
