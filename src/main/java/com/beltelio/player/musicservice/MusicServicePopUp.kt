/*
 * Draws a dismissable music-service card: a rounded, filled box with a bold title, body text and a
 * logo, plus a close button in the top-right corner. MusicServicePopUp lays out the text and logo,
 * MusicServicePopUpSurface supplies the clipped background and the content colour, and CloseButton
 * passes taps on to the caller's onCloseClick.
 */
package com.beltelio.player.musicservice

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.compose.misc.rememberInteractionSource
import com.beltelio.compose.theme.bold
import com.beltelio.player.R

@Composable
fun MusicServicePopUp(
    title: String,
    body: String,
    logoPainter: Painter,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
) {
    MusicServicePopUpSurface(backgroundColor, contentColor, modifier) {
        // Uses the BoxScope from the surface to pin the button to the top-right corner,
        // independent of the padded column.
        CloseButton(onCloseClick, Modifier.align(Alignment.TopEnd))

        Column(modifier = Modifier.padding(20.dp)) {
            Text(
                text = title,
                style = MaterialTheme.typography.subtitle1.bold,
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text(text = body, style = MaterialTheme.typography.body1)
            Spacer(modifier = Modifier.height(20.dp))
            // The logo has a null description, so accessibility services skip it, and it is tinted
            // with contentColor so it matches the text.
            Image(painter = logoPainter, contentDescription = null, colorFilter = ColorFilter.tint(contentColor))
        }
    }
}

@Composable
private fun MusicServicePopUpSurface(
    backgroundColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // Text and Icon inside the card take their colour from LocalContentColor, so they follow
    // contentColor without being given it directly.
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        // The caller's modifier comes after clip and background, so caller padding adds space
        // inside the coloured card rather than a margin around it.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .background(color = backgroundColor)
                .clickable(
                    interactionSource = rememberInteractionSource(),
                    indication = null,
                    onClick = {},
                )
                .then(modifier),
            content = content,
        )
    }
}

@Composable
private fun CloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = stringResource(R.string.close),
        )
    }
}
