/*
 * Gathers Modifier extensions for aspect ratios, gradient tinting, clickables with custom or no
 * indication, conditional chaining, focus loss, a shimmer placeholder and alpha-based visibility.
 * The composed modifiers keep state per call site through remember, rememberSaveable or an
 * infinite transition.
 */
package com.beltelio.compose.modifiers

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.beltelio.compose.misc.rememberInteractionSource
import com.beltelio.compose.numbers.AspectRatio
import com.beltelio.compose.theme.Grey03

/**
 * With inverted true the ratio is flipped, so 16/9 (about 1.78) becomes 9/16 = 0.5625, turning
 * landscape into portrait.
 */
fun Modifier.aspectRatio(aspectRatio: Float, inverted: Boolean = false, matchHeightConstraintsFirst: Boolean = false): Modifier =
    then(
        Modifier.aspectRatio(
            ratio = if (inverted) 1 / aspectRatio else aspectRatio,
            matchHeightConstraintsFirst = matchHeightConstraintsFirst
        )
    )

fun Modifier.aspectRatio(ratio: AspectRatio, inverted: Boolean = false, matchHeightConstraintsFirst: Boolean = false): Modifier =
    aspectRatio(ratio.ratio, inverted, matchHeightConstraintsFirst)

// An alpha below 1 renders the layer offscreen, so SrcAtop only blends with this content
fun Modifier.brush(brush: Brush) = graphicsLayer(alpha = 0.99f)
    .drawWithCache {
        onDrawWithContent {
            drawContent()

            // SrcAtop paints the brush only where drawContent already left pixels, so the gradient
            // tints the content's shape rather than its whole bounds.
            drawRect(brush = brush, blendMode = BlendMode.SrcAtop)
        }
    }

fun Modifier.clickableNoRipple(
    onClick: () -> Unit
) = composed {
    val interactionSource = rememberInteractionSource()
    clickable(
        enabled = true,
        onClick = onClick,
        interactionSource = interactionSource,
        indication = null
    )
}

fun Modifier.clickableUnboundedRipple(
    onClick: () -> Unit
) = composed {
    val interactionSource = rememberInteractionSource()
    // An unbounded ripple may spread beyond the element's bounds.
    val indication = ripple(bounded = false)
    clickable(
        enabled = true,
        onClick = onClick,
        interactionSource = interactionSource,
        indication = indication
    )
}

fun Modifier.modifyIf(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) modifier.invoke(this) else this

/**
 * The lambda may return null, in which case the receiver is returned unchanged, as it also is when
 * value is null.
 */
fun <T> Modifier.modifyIfNotNull(value: T?, modifier: Modifier.(value: T) -> Modifier?): Modifier =
    value?.let { modifier(this, it) ?: this } ?: this

fun Modifier.onFocusLost(onFocusLost: () -> Unit) = composed {
    // rememberSaveable keeps the flag across configuration changes, so a restored focused state
    // can still report a later loss.
    val isGained = rememberSaveable { mutableStateOf(false) }
    val onFocus = remember(isGained, onFocusLost) { { state: FocusState ->
        if (isGained.value && !state.isFocused) {
            onFocusLost()
        }
        isGained.value = state.isFocused
    } }

    onFocusChanged(onFocus)
}

/**
 * Sweeps 0 to 1000 over 1200 ms with EaseInOut, then runs back, forever.
 */
@Composable
private fun InfiniteTransition.shimmer(label: String = "ShimmerAnimation"): State<Float> =
    this.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1_200, easing = EaseInOut),
            repeatMode = RepeatMode.Reverse
        ),
        label = label
    )

fun Modifier.shimmer(maxWidth: Dp) = composed {
    // A fifth of maxWidth in pixels: for 100 dp at density 2 this is 40 px.
    val gradientWidth: Float =
        with(LocalDensity.current) { (maxWidth * 0.2f).toPx() }

    val x by rememberInfiniteTransition("InfiniteTransition").shimmer()

    val colors = with(Color.Grey03) {
        listOf(
            this.copy(alpha = 0.5f),
            this.copy(alpha = 1f),
            this.copy(alpha = 0.5f)
        )
    }

    // The band runs diagonally from (x − w, x − w) to (x, x); with w = 40 and x = 500 it spans
    // (460, 460) to (500, 500).
    background(
        Brush.linearGradient(
            colors,
            start = Offset(x - gradientWidth, x - gradientWidth),
            end = Offset(x, x)
        )
    )
}

/**
 * Alpha 0 hides the content but keeps its layout space, unlike removing it from composition.
 */
fun Modifier.visibleIf(condition: Boolean) = alpha(if (condition) 1f else 0f)
