/*
 * Draws a round white button with the reload icon that calls the given click handler. The outer
 * size, 48dp by default, includes 8dp of padding around the circle.
 */
package com.beltelio.presentation.features.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.shared.R

@Composable
fun ReplaceButton(
    onReplaceClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 48.dp
) {
    // Modifier order matters here. Padding comes after size, so it shrinks the drawn area: the
    // default 48dp minus 8dp on each side leaves a 32dp circle. Clip comes before clickable and
    // background, so both the touch ripple and the white fill stay circular.
    Box(
        modifier = modifier
            .size(size)
            .padding(8.dp)
            .clip(CircleShape)
            .clickable(onClick = onReplaceClick)
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // The icon stays 24dp whatever size is passed in, and the Box centres it inside the
        // circle.
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = R.drawable.ic_reload),
            contentDescription = null,
            tint = MaterialTheme.colors.onSurface
        )
    }
}
