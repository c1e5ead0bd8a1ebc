/*
 * Fades dialog content in and out with one shared 350 ms tween on a custom cubic easing, and
 * removes the content once the fade-out finishes.
 */
package com.beltelio.compose.toolkit.dialogs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

private const val DURATION = 350
private val EASING = CubicBezierEasing(0.0f, 0.2f, 0.3f, 1f)

@Composable
fun DialogAnimatedVisibility(
    visible: Boolean,
    content: @Composable () -> Unit
) {
    // One Float spec serves both fadeIn and fadeOut, so the enter and exit timings stay identical.
    val animationSpec = tween<Float>(
        durationMillis = DURATION,
        easing = EASING
    )
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(
            animationSpec = animationSpec,
        ),
        exit = fadeOut(
            animationSpec = animationSpec
        ),
    ) {
        content()
    }
}
