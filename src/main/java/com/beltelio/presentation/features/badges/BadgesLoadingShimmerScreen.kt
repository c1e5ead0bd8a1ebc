/*
 * Draws a loading placeholder for the badges screen: a real subtitle, then five sections, each
 * with a title bar and a horizontal row of nine badge-shaped placeholders. One infinite transition
 * drives two float animations that move the start and end points of a single diagonal gradient
 * brush. That same brush paints every placeholder shape, so all shapes sweep in step. The private
 * item composable only lays out shapes with the brush it is given, and the extension function
 * supplies the repeating sweep values.
 */
package com.beltelio.presentation.features.badges

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.Grey03
import com.beltelio.shared.R

@Composable
fun BadgesLoadingShimmerScreen(
    modifier: Modifier,
    iconImageDiameter: Dp = 80.dp,
    horizontalPadding: Dp,
    badgesTitleTopOffset: Dp,
    contentAlignment: Alignment
) {
    // Subtitle text, then rows of shimmering badge placeholders
    BoxWithConstraints(modifier, propagateMinConstraints = false, contentAlignment = contentAlignment) {
        // Horizontal sweep range: the space left after padding on both sides, divided by 3.5, in
        // pixels; for example, maxWidth 360dp with 16dp padding gives 328 / 3.5 ≈ 93.7dp.
        val shimmerWidth = with(LocalDensity.current) { ((maxWidth - (horizontalPadding * 2)) / 3.5f).toPx() }
        // Vertical sweep range: with the default 80dp diameter and 16dp padding this is 64dp.
        val iconShimmerWidth = with(LocalDensity.current) { (iconImageDiameter - horizontalPadding).toPx() }
        // The bright band spans a fifth of the available width, so 72dp for a 360dp box.
        val gradientWidth = with(LocalDensity.current) { (maxWidth * 0.2f).toPx() }

        val loading = rememberInfiniteTransition()
        // Both animations share one timing spec, so they reach their ends together and the
        // highlight moves diagonally rather than along one axis.
        val shimmerXTranslate = loading.shimmer(shimmerWidth, gradientWidth)
        val shimmerYTranslate = loading.shimmer(iconShimmerWidth, gradientWidth)
        val linearShimmerColors = listOf(
            Color.Grey03.copy(alpha = 0.4f),
            Color.Grey03.copy(alpha = 0.9f),
            Color.Grey03.copy(alpha = 0.4f),
        )

        // Start trails end by gradientWidth on both axes, so the gradient length stays fixed while
        // it slides from start (-g, -g) and end (0, 0). Each Box draws its background in its own
        // local coordinates, so every shape shows the same sweep from its top-left corner. Outside
        // the band the edge colour, at 0.4 alpha, is used.
        val kirbyIconShimmerBrush = Brush.linearGradient(
            colors = linearShimmerColors,
            start = Offset(shimmerXTranslate.value - gradientWidth, shimmerYTranslate.value - gradientWidth),
            end = Offset(shimmerXTranslate.value, shimmerYTranslate.value)
        )

        LazyColumn(modifier = Modifier.fillMaxSize()){
            item {
                // The first list item holds only the top offset and the subtitle; placeholders
                // follow below it.
                Spacer(modifier = Modifier.height(badgesTitleTopOffset))
                BadgesSubtitleText(
                    text = R.string.badges_subtitle,
                    modifier = Modifier.padding(horizontal = horizontalPadding)
                )
            }
            // Each of the five sections is a 49dp gap, a 100dp by 12dp title bar, a 27dp gap, then
            // a row of badges.
            items(5) {
                Spacer(modifier = Modifier.height(49.dp))
                Box(
                    modifier = Modifier
                        .padding(start = horizontalPadding)
                        .width(100.dp)
                        .height(12.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(kirbyIconShimmerBrush)
                )
                Spacer(modifier = Modifier.height(27.dp))
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = horizontalPadding),
                    horizontalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    // Nine 90dp-wide items with 14dp spacing overflow most screens, so the row
                    // scrolls horizontally like a loaded one would.
                    items(9) {
                        ShimmerBadgeItem(
                            iconImageDiameter = iconImageDiameter,
                            brush = kirbyIconShimmerBrush,
                            modifier = Modifier.width(90.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * A circle of the icon diameter above two rounded bars, 90dp and 50dp wide, all filled with the
 * shared animated brush.
 */
@Composable
private fun ShimmerBadgeItem(
    iconImageDiameter: Dp,
    brush: Brush,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Box(
            modifier = Modifier
                .size(iconImageDiameter)
                .clip(CircleShape)
                .background(brush)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Box(
            modifier = Modifier
                .width(90.dp)
                .height(12.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(brush)
        )
        Spacer(modifier = Modifier.height(9.dp))
        Box(
            modifier = Modifier
                .width(50.dp)
                .height(12.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(brush)
        )
    }
}

@Composable
private fun InfiniteTransition.shimmer(width: Float, gradientWidth: Float): State<Float> {
    // Each cycle waits 300ms, then goes from 0 to width + gradientWidth over 1300ms with
    // fast-out-slow-in easing, then jumps back to 0. For example, a 93.7dp width and a 72dp band
    // give a 165.7dp travel.
    return animateFloat(
        initialValue = 0f,
        targetValue = width + gradientWidth,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1300,
                delayMillis = 300,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Restart
        )
    )
}
