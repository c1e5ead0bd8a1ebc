/*
 * Lays out a full-screen video control layer. A remembered VideoControlsHostScope holds whether
 * the hiding overlay shows, and a transparent full-size click target restarts its hide timer. The
 * always visible content is drawn above that target, and the hiding overlay fades as the scope's
 * isVisible state changes. The current isPlaying value is passed to the scope on every
 * recomposition, so the timer can decide whether to hide.
 */
package com.beltelio.player.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.beltelio.compose.misc.rememberInteractionSource
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

@Composable
public fun VideoControlsHost(
    alwaysVisible: @Composable VideoControlsHostScope.() -> Unit,
    hidingOverlay: @Composable VideoControlsHostScope.() -> Unit,
    isPlaying: Boolean,
    modifier: Modifier = Modifier,
    timeout: Duration = 3.seconds,
    fadeDuration: Duration = 0.5.seconds,
) {
    Box(modifier.fillMaxSize(), Alignment.Center) {
        // Created once per composition with the first timeout and isPlaying values, so later
        // timeout changes do not reach it; isPlaying is refreshed just below.
        val host =
            remember {
                VideoControlsHostScope(
                    parentScope = this,
                    timeout = timeout,
                    isPlaying = isPlaying,
                )
            }
        host.updatePlaying(isPlaying)

        // Full-size click target that reveals the hidden overlay
        val interactionSource = rememberInteractionSource()
        // Declared before the other children, so content drawn later sits on top and takes its own
        // clicks; the null indication means taps show no ripple.
        Spacer(
            Modifier
                .fillMaxSize()
                .clickable(interactionSource, null) { host.rescheduleHiddenContentsVisibility() },
        )

        // Render the always visible items
        host.alwaysVisible()

        // For the hiding overlay, add the fade animations
        val fadeAnimationSpec =
            remember(fadeDuration) {
                // A fadeDuration of 0.5 seconds gives a 500 ms tween, and the remember key
                // rebuilds the spec only when fadeDuration changes.
                tween<Float>(
                    durationMillis = fadeDuration.inWholeMilliseconds.toInt(),
                    easing = CubicBezierEasing(0.0f, 0.2f, 0.3f, 1.0f),
                )
            }
        // Reading isVisible, which is snapshot state, makes this recompose when the scope's timer
        // changes it.
        AnimatedVisibility(
            visible = host.isVisible,
            enter = fadeIn(animationSpec = fadeAnimationSpec),
            exit = fadeOut(animationSpec = fadeAnimationSpec),
        ) {
            Box(Modifier.fillMaxSize(), Alignment.Center) {
                host.hidingOverlay()
            }
        }
    }
}
