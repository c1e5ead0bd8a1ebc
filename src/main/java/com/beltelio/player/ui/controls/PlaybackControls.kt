/*
 * Builds a media control bar with an optional skip-previous button on the left, a play/pause
 * toggle in the center and an optional skip-next button on the right. PlaybackControls wraps
 * everything in ControlsProvider, which sets the content alpha, color, bold text style and ripple
 * indication for all nested content. ControlsProvider also supplies a VideoControlScope holding
 * the horizontal spacing and whether the screen is in landscape. ControlsRow and ControlIcon are
 * extensions on that scope, so they take its spacing as their default gap. ControlIcon pairs a
 * 72dp icon with optional text on either side, and the skip buttons show that text only in
 * landscape.
 */
package com.beltelio.player.ui.controls

import android.content.res.Configuration
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material.ripple
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.player.R

@Composable
private fun ControlsProvider(
    contentAlpha: Float = ContentAlpha.medium,
    style: TextStyle = MaterialTheme.typography.body1.copy(fontWeight = FontWeight.Bold),
    horizontalSpacing: Dp = 16.dp,
    color: Color = LocalContentColor.current,
    content: @Composable VideoControlScope.() -> Unit
) {
    // Orientation is read from the current configuration, so a rotation recomposes this provider
    // and the scope gets the new value.
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // The scope object is remembered with isLandscape and horizontalSpacing as keys, so a new
    // object is built only when one of those two values changes.
    val controlScope =
        remember(isLandscape, horizontalSpacing) {
            object : VideoControlScope {
                override val horizontalSpacing = horizontalSpacing
                override val isLandscape = isLandscape
            }
        }
    // An unbounded ripple lets the press effect spread past the clickable bounds, which suits bare
    // icons that have no button background.
    CompositionLocalProvider(
        LocalContentAlpha provides contentAlpha,
        LocalContentColor provides color,
        LocalTextStyle provides style,
        LocalIndication provides ripple(bounded = false),
        content = { controlScope.content() }
    )
}

/**
 * Adds only one thing to a plain Row: the default gap between children is the scope's
 * horizontalSpacing.
 */
@Composable
internal fun VideoControlScope.ControlsRow(
    modifier: Modifier = Modifier,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(horizontalSpacing),
    content: @Composable RowScope.() -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        content = content
    )
}

/**
 * Long titles are limited to two lines and cut off with an ellipsis, so the bar's height stays
 * bounded.
 */
@Composable
private fun ControlText(text: String, textAlign: TextAlign, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        textAlign = textAlign,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}

/**
 * Lays out the optional leading text, the icon and the optional trailing text in one row, spaced
 * by the scope's gap unless the caller passes another arrangement.
 */
@Composable
internal fun VideoControlScope.ControlIcon(
    painter: Painter,
    modifier: Modifier = Modifier,
    alignment: Alignment.Vertical = Alignment.CenterVertically,
    arrangement: Arrangement.Horizontal = Arrangement.spacedBy(horizontalSpacing),
    leadingText: String? = null,
    trailingText: String? = null
) {
    ControlsRow(
        modifier = modifier,
        horizontalArrangement = arrangement,
        verticalAlignment = alignment
    ) {
        // Leading text is end-aligned so that it sits flush against the icon. Trailing text is
        // start-aligned for the same reason.
        leadingText?.let { iconText ->
            ControlText(text = iconText, textAlign = TextAlign.End)
        }
        // The icon's own description is null because callers attach a contentDescription to the
        // whole row through the modifier's semantics.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(72.dp)
        )

        trailingText?.let { iconText ->
            ControlText(text = iconText, textAlign = TextAlign.Start)
        }
    }
}

@Composable
fun PlaybackControls(
    isPlaying: Boolean,
    previousTitle: String?,
    skipTitle: String?,
    color: Color,
    onSkipPreviousClick: () -> Unit,
    onSkipNextClick: () -> Unit,
    onPlayClick: () -> Unit,
    onPauseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    ControlsProvider(color = color) {
        // The two side rows each have weight 1f, so they split the width left over after the
        // center icon equally. This keeps the play button centered even when only one skip button
        // exists.
        ControlsRow(modifier = modifier) {
            // start: skip to previous item
            ControlsRow(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(horizontalSpacing, Alignment.Start)
            ) {
                // If previousTitle is null, no button is drawn, but the weighted row still keeps
                // its share of the width.
                previousTitle?.let { skipText ->
                    ControlIcon(
                        painter = rememberVectorPainter(Icons.Default.SkipPrevious),
                        modifier = Modifier
                            .clickable(onClick = onSkipPreviousClick)
                            .semantics { contentDescription = skipText },
                        leadingText = if (isLandscape) skipText else null,
                    )
                }
            }

            // The callback, icon and description are chosen together, so they always match. For
            // example, when isPlaying is true, the Pause icon is shown, it is labeled with
            // R.string.pause, and tapping it calls onPauseClick.
            val (playPauseCallback, playPauseIcon, playPauseDescription) = if (isPlaying) {
                Triple(onPauseClick, Icons.Default.Pause, stringResource(id = R.string.pause))
            } else {
                Triple(onPlayClick, Icons.Default.PlayArrow, stringResource(id = R.string.play))
            }
            // center: play / pause button
            ControlIcon(
                painter = rememberVectorPainter(playPauseIcon),
                arrangement = Arrangement.Center,
                modifier = Modifier
                    .clickable(onClick = playPauseCallback)
                    .semantics { contentDescription = playPauseDescription }
            )

            // end: skip to next item
            ControlsRow(
                modifier = Modifier.weight(1f),
                horizontalArrangement= Arrangement.spacedBy(horizontalSpacing, Alignment.End)
            ) {
                // Mirrors the previous-button logic: a null skipTitle hides the next button, and
                // in landscape the title appears after the icon.
                skipTitle?.let { nextText ->
                    ControlIcon(
                        painter = rememberVectorPainter(Icons.Default.SkipNext),
                        modifier = Modifier
                            .clickable(onClick = onSkipNextClick)
                            .semantics { contentDescription = nextText },
                        trailingText = if (isLandscape) nextText else null,
                    )
                }
            }
        }
    }
}
