/*
 * Draws a circular download indicator for a workout and a clickable white-circle button that wraps
 * it. Download sizes everything from the smaller side of its constraints. A queued download shows
 * only an indeterminate spinner. Otherwise it draws a faded full track, a progress ring over it,
 * and a filled circle with a tinted arrow once the download is finished. The two private extension
 * properties at the end do the null checks, so a null download counts as neither queued nor
 * downloaded.
 */
package com.beltelio.presentation.features.lists.workout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.beltelio.common.models.Workout
import com.beltelio.compose.theme.alpha60

import com.beltelio.shared.R

private const val ARROW_FRACTION = .4f
private const val HUNDRED = 100
private const val STROKE_FRACTION = .1f

@Composable
fun Download(
    download: Workout.Download?,
    modifier: Modifier = Modifier,
    activeColor: Color = MaterialTheme.colors.primary,
    onActiveColor: Color = contentColorFor(activeColor),
    idleColor: Color = MaterialTheme.colors.onSurface
) {
    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.Center) {
        // The size is a plain Float in dp units. For example, a 20dp box gives a stroke of 2dp and
        // an arrow of 8dp.
        val size = minOf(maxWidth, maxHeight).value
        val strokeWidth = (STROKE_FRACTION * size).dp

        if (download.isQueued) {
            CircularProgressIndicator(
                modifier = Modifier.size(size.dp),
                color = activeColor,
                strokeWidth = strokeWidth
            )
            // Returning here skips the track, the progress ring and the arrow, so a queued
            // download shows only the spinner.
            return@BoxWithConstraints
        }

        val ringModifier = Modifier.size(size.dp)

        // The idle track always spans the full circle, so the progress ring drawn next shows up as
        // a coloured arc over it.
        CircularProgressIndicator(
            progress = 1f,
            modifier = ringModifier,
            color = idleColor.alpha60,
            strokeWidth = strokeWidth
        )

        val color = when {
            download != null -> activeColor
            else -> idleColor
        }

        val isCompleted = download.isDownloaded

        // Progress is read as a percentage. A value of 35 gives 0.35, and a null download falls
        // back to 100/100, a full ring in idleColor.
        CircularProgressIndicator(
            progress = (download?.progress ?: HUNDRED).toFloat() / HUNDRED,
            modifier = ringModifier,
            color = color,
            strokeWidth = strokeWidth
        )

        if (isCompleted) {
            // The filled circle covers both rings, so a finished download shows as a solid disc
            // behind an onActiveColor arrow.
            Box(modifier = ringModifier.clip(CircleShape).background(activeColor))
        }

        // The arrow appears only before any download exists or after it finishes, so a download in
        // progress shows just its ring.
        if (download == null || isCompleted) {
            val arrowModifier = Modifier.size((size * ARROW_FRACTION).dp)
            Image(
                painter = painterResource(R.drawable.ic_arrow),
                contentDescription = null,
                modifier = arrowModifier,
                colorFilter = ColorFilter.tint(if (isCompleted) onActiveColor else color)
            )
        }
    }
}

@Composable
fun DownloadButton(
    download: Workout.Download?,
    onDownloadClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 48.dp
) {
    // The modifier order matters: clickable and background come after the 8dp padding and the
    // clip, so only the inner 32dp white circle, not the full 48dp box, takes taps.
    Box(
        modifier = modifier
            .size(size)
            .padding(8.dp)
            .clip(CircleShape)
            .clickable(onClick = onDownloadClick)
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Download(
            download = download,
            modifier = Modifier.size(20.dp)
        )
    }
}

/**
 * A null receiver yields false, so Download can call this on a nullable value without a check.
 */
private val Workout.Download?.isDownloaded: Boolean
    get() = this != null && status == Workout.Download.Status.DOWNLOADED

private val Workout.Download?.isQueued: Boolean
    get() = this != null && status == Workout.Download.Status.QUEUED
