/*
 * Draws a horizontal progress bar as two rounded strokes on a Canvas: a full-width track, then a
 * filled segment whose length follows an animated copy of progress. A change in progress animates
 * over 500 ms with the shared easing instead of jumping.
 */
package com.beltelio.presentation.features.onboardingV2.host

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.Grey03

/**
 * Shared by every indicator instance; it sets the curve of the tween used when progress changes.
 */
private val easing = CubicBezierEasing(.4F, .0F, .6F, 1.0F)
private const val DURATION = 500

@Composable
fun OnboardingHostIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    strokeWidth: Dp = 8.dp,
    background: Color = Color.Grey03,
    foreground: Color = MaterialTheme.colors.primary,
) {
    // Each new progress value restarts the tween from the currently shown value; the value is not
    // clamped, so input outside 0 to 1 draws past the ends of the track.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(
            durationMillis = DURATION,
            easing = easing,
        ),
    )

    Canvas(
        modifier = modifier
            .height(strokeWidth),
    ) {
        val width = size.width
        val height = size.height
        // Round caps add half the stroke width at each end, so the path is shortened by one full
        // height; for width 300 and height 8, endValue is 292 and the track runs from x 4 to 296,
        // covering 0 to 300 on screen.
        val endValue = width - height
        val startOffset = Offset(x = height / 2, y = height / 2)
        val endOffset = startOffset.plus(Offset(x = endValue, y = 0f))
        // With the numbers above and progress 0.5, the fill ends at x 4 + 146 = 150.
        val animatedOffset = startOffset.plus(Offset(x = animatedProgress * endValue, y = 0f))
        // At zero progress the fill has zero length, but a round cap would still draw a dot, so it
        // takes the track color to stay hidden.
        val start = if (animatedProgress == 0F) background else foreground

        // The track is drawn first so that the fill painted next lies over it.
        drawLine(
            color = background,
            start = startOffset,
            end = endOffset,
            strokeWidth = height,
            cap = StrokeCap.Round,
        )
        drawLine(
            color = start,
            start = startOffset,
            end = animatedOffset,
            strokeWidth = height,
            cap = StrokeCap.Round,
        )
    }
}
