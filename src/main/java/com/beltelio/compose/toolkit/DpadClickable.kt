package com.beltelio.compose.toolkit

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import com.beltelio.compose.modifiers.dpadClickable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Delay between the simulated press and release of a click
 */
private const val CLICK_DELAY: Long = 100

/**
 * Duration for scroll animation in milliseconds
 */
private const val SCROLL_DURATION: Int = 1500

/**
 * Composable UI for handle D-Pad interactions including smooth scrolling and click effect
 *
 * @param modifier Composable's modifier options
 * @param state Scroll state to control scrolling actions
 * @param scrollUpDistance Vertical distance in pixels for scrolling up; -1 by default if not using [ScrollState]
 * @param scrollDownDistance Vertical distance in pixels for scrolling down; -1 by default if not using [ScrollState]
 * @param interactionSource [MutableInteractionSource] for styling when a click effect is emitted
 * @param onClick Lambda to be called after the center key is pressed
 */
@Composable
fun DpadClickable(
    modifier: Modifier = Modifier,
    state: ScrollState? = null,
    scrollUpDistance: Float = -1f,
    scrollDownDistance: Float = -1f,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    var width = remember {
        mutableStateOf(0)
    }
    var height = remember {
        mutableStateOf(0)
    }

    // Records the laid-out size so the simulated press can start at the centre. Before the first
    // layout both values are 0, so the press lands at (0, 0).
    val clickableModifier = modifier.onGloballyPositioned {
        width.value = it.size.width
        height.value = it.size.height
    }.dpadClickable(
        onUp = {
            if (scrollUpDistance != -1f && state != null) {
                // Each press starts its own scroll coroutine in the composition's scope, so it is
                // cancelled when this composable leaves. The handler returns false at once, so the
                // Up key event is never consumed. Scrolling is skipped only when the distance is
                // exactly -1.
                coroutineScope.launch {
                    // Negated so that a positive scrollUpDistance moves the content toward its
                    // top.
                    state.animateScrollBy(
                        value = -scrollUpDistance,
                        animationSpec = tween(
                            durationMillis = SCROLL_DURATION,
                            easing = easing,
                        ),
                    )
                }
            }
            false
        },
        onDown = {
            if (scrollDownDistance != -1f && state != null) {
                coroutineScope.launch {
                    state.animateScrollBy(
                        value = scrollDownDistance,
                        animationSpec = tween(
                            durationMillis = SCROLL_DURATION,
                            easing = easing,
                        ),
                    )
                }
            }
            false
        },
        onCenter = {
            onClick()
            if (interactionSource == null) {
                // Without an interaction source the key event is not consumed
                false
            } else {
                // Emit a press and release on the interaction source
                coroutineScope.launch {
                    // The press is centred on the box: a 200×100 px box gives Offset(100f, 50f).
                    val press = PressInteraction.Press(
                        pressPosition = Offset(
                            x = width.value / 2f,
                            y = height.value / 2f,
                        ),
                    )
                    interactionSource.emit(press)
                    // Holds the pressed state for 100 ms so the indication is visible before the
                    // release.
                    delay(CLICK_DELAY)
                    // Release points at the same press object so the source can match and end that
                    // press.
                    interactionSource.emit(PressInteraction.Release(press))
                }
                true
            }
        },
    )
    Box(
        modifier = clickableModifier,
        contentAlignment = Alignment.Center,
    ) {
        content()
    }
}

private val easing = CubicBezierEasing(
    a = 0.4f,
    b = 0f,
    c = 0.6f,
    d = 1f,
)
