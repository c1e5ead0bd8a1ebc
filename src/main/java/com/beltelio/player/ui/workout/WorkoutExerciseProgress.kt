/*
 * Draws a circular countdown ring with the remaining time as text in its centre. The public
 * overload turns a total and an elapsed duration into a 0..1 fraction. While running, it animates
 * that fraction linearly to full over the remaining time. When paused, it snaps the ring to a
 * settled value. The private overload only renders the diagram and the text, and a null elapsed
 * duration shows a placeholder with an empty ring.
 */
package com.beltelio.player.ui.workout

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.alpha20
import com.beltelio.compose.theme.bold
import com.beltelio.compose.toolkit.diagrams.CircularDiagram
import com.beltelio.player.util.toMinutesSecondsFormat
import kotlin.time.Duration

// the amount by which a paused animation has to be ahead of the actual progress to be reset to it
private const val DELTA_THRESHOLD = 0.1f

/**
 * Used as dp for the diagram's width and height; STROKE is passed through as its stroke width.
 */
private const val SIZE = 64f
private const val STROKE = 12f

@Composable
private fun WorkoutExerciseProgress(
    time: String,
    progress: Float,
    modifier: Modifier
) {
    // The fixed size is applied after whatever the caller's modifier already holds.
    val progressMod = modifier.size(SIZE.dp)
    CircularDiagram(
        percentage = progress,
        primaryColor = MaterialTheme.colors.primary,
        secondaryColor = MaterialTheme.colors.onSurface.alpha20,
        strokeWidth = STROKE,
        modifier = progressMod,
    ) {
        Text(
            text = time,
            color = MaterialTheme.colors.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.body1.bold
        )
    }
}

@Composable
fun WorkoutExerciseProgress(
    total: Duration,
    current: Duration?,
    running: Boolean,
    modifier: Modifier = Modifier
) {
    // No elapsed time yet, so no animation state is created and the ring stays empty.
    if (current == null) {
        WorkoutExerciseProgress(
            time = "--:--",
            progress = 0f,
            modifier = modifier
        )
    } else {
        // For example, a 60 s total with 15 s elapsed leaves 45 s, which drives both the label and
        // the tween length.
        val remainder = total - current
        // Keyless remember, so the start fraction is read only on first composition; later
        // progress changes reach the ring only through the effect below.
        val animatable = remember {
            Animatable(
                initialValue = (current / total).toFloat().limit()
            )
        }
        val progress by animatable.asState()
        // A change of either key cancels the running animation and starts the block again.
        LaunchedEffect(running, remainder) {
            if (running) {
                // The animation runs linearly from wherever the ring is now to full, over the
                // remaining time: at 0.25 with 45 s left it takes 45000 ms.
                animatable.animateTo(
                    targetValue = 1f,
                    animationSpec = tween(
                        durationMillis = remainder.inWholeMilliseconds.toInt(),
                        easing = LinearEasing
                    )
                )
            } else {
                // limit() turns the NaN or infinite result of a zero total into 0.
                val targetEndValue = (current / total).toFloat().limit()
                val maybeConsiderRunning = animatable.value - targetEndValue
                // keep the shown value unless the animation is ahead of the target by at least the threshold
                animatable.snapTo(
                    if (maybeConsiderRunning < DELTA_THRESHOLD) {
                        progress
                    } else {
                        targetEndValue
                    }
                )
            }
        }
        WorkoutExerciseProgress(
            time = remainder.toMinutesSecondsFormat(),
            progress = progress,
            modifier = modifier
        )
    }
}

/**
 * Maps NaN and infinite fractions to 0 and passes every other value through unchanged.
 */
private fun Float.limit(): Float {
    return if (isInfinite() || isNaN()) {
        0f
    } else {
        this
    }
}
