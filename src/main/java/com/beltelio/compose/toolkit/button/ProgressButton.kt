/*
 * Shows a clickable button whose background fills from left to right with a progress colour during
 * a timed countdown. The public overload owns the countdown state and drives it from 0 to 1 with
 * an animation. Each frame it passes the current fraction to a private overload that only draws.
 * The end callback fires when the fraction reaches 1.
 */
package com.beltelio.compose.toolkit.button

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import kotlin.time.Duration.Companion.seconds

/**
 * With the defaults, the bar waits half a second and then fills at a constant rate over fifteen
 * seconds.
 */
private val DefaultAnimationDuration = 15.seconds
private val DefaultAnimationDelay = 0.5.seconds

@Composable
fun ProgressButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onCountdownEnd: () -> Unit = {},
    animationSpec: AnimationSpec<Float> = tween(
        durationMillis = DefaultAnimationDuration.inWholeMilliseconds.toInt(),
        delayMillis = DefaultAnimationDelay.inWholeMilliseconds.toInt(),
        easing = LinearEasing,
    ),
    shape: Shape = MaterialTheme.shapes.medium,
    color: Color = MaterialTheme.colors.surface,
    progressColor: Color = MaterialTheme.colors.primary,
    content: @Composable RowScope.() -> Unit,
) {
    // Holds the filled fraction from 0 to 1; it survives recomposition and resets only when the
    // button leaves composition.
    val progress: MutableState<Float> = remember { mutableStateOf(0f) }
    // The effect is keyed only on animationSpec, so this lets it call the newest callback without
    // restarting the countdown.
    val currentOnCountdownEnd = rememberUpdatedState(onCountdownEnd)
    // Runs the countdown from 0 to 1 and reports when it has finished.
    LaunchedEffect(animationSpec) {
        // Passing a different animationSpec cancels this run and starts a new one from 0.
        animate(0f, 1f, animationSpec = animationSpec) { value, _ ->
            if (value == 1f) {
                // Runs inside the frame callback, before the final value is stored.
                currentOnCountdownEnd.value()
            }
            progress.value = value
        }
    }

    ProgressButton(
        onClick = onClick,
        progress = progress.value,
        modifier = modifier,
        shape = shape,
        color = color,
        progressColor = progressColor,
        content = content,
    )
}

@Composable
private fun ProgressButton(
    onClick: () -> Unit,
    progress: Float,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.medium,
    color: Color = MaterialTheme.colors.surface,
    progressColor: Color = MaterialTheme.colors.primary,
    content: @Composable RowScope.() -> Unit,
) {
    // Content text picks up the theme's button style unless it sets its own.
    CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.button) {
        Row(
            modifier = modifier
                .clip(shape)
                .background(color)
                .clickable(onClick = onClick)
                .drawBehind {
                    // The filled width scales with the progress value; at 0.25 on a 200px-wide
                    // button, the bar is 50px wide from the left edge. The fill comes before the
                    // padding, so it spans the whole clipped shape.
                    drawRect(
                        color = progressColor,
                        size = size.copy(width = size.width * progress),
                    )
                }
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
        }
    }
}
