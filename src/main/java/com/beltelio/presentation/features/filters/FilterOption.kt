/*
 * Draws one filter option as a fixed-size pill with a checked or unchecked icon at the start, the
 * label centred, and a primary-colour border only while it has focus. The caller's onClick is
 * wired both to the clickable modifier and to DpadClickable, which also gets the optional scroll
 * state and the two offsets. Focus is tracked locally and decides whether the border is drawn.
 */
package com.beltelio.presentation.features.filters

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusOrder
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.beltelio.compose.misc.rememberInteractionSource
import com.beltelio.compose.toolkit.DpadClickable
import com.beltelio.shared.R

/**
 * These are the pill's width and height; the focus border adds its own width on top of them.
 */
internal val OPTION_WIDTH = 242.dp
internal val OPTION_HEIGHT = 40.dp

@Composable
fun FilterOption(
    requestFocus: Boolean,
    option: FilterOptionPresentation,
    state: ScrollState? = null,
    dpadOffsetX: Float = -1F,
    dpadOffsetY: Float = -1F,
    initialFocused: Boolean = false,
    onClick: () -> Unit
) {
    // Because this is remembered, initialFocused only seeds the first composition; after that,
    // onFocusChanged keeps the value current.
    var focused by remember { mutableStateOf(initialFocused) }
    val shape = RoundedCornerShape(50)
    val interactionSource = rememberInteractionSource()
    // The requester is picked once: a new one if requestFocus is true, otherwise the shared
    // default. Changing requestFocus later has no effect.
    val focusRequester = remember {
        if (requestFocus) FocusRequester() else FocusRequester.Default
    }
    // The clip comes before the background and the click handling, so the tint and the ripple
    // follow the rounded shape. onFocusChanged sits before focusable so that it sees this node's
    // focus.
    val modifier = Modifier
        .size(OPTION_WIDTH, OPTION_HEIGHT)
        .clip(shape)
        .background(Color.White.copy(alpha = 0.08f))
        .clickable(
            interactionSource = interactionSource,
            indication = ripple(bounded = false),
            onClick = onClick
        )
        .focusRequester(focusRequester)
        .focusOrder { next = focusRequester }
        .onFocusChanged { focused = it.isFocused }
        .focusable()
    // dpadOffsetX is passed as the upward scroll distance and dpadOffsetY as the downward one; the
    // -1 defaults are passed unchanged.
    DpadClickable(
        modifier = modifier,
        state = state,
        scrollUpDistance = dpadOffsetX,
        scrollDownDistance = dpadOffsetY,
        interactionSource = interactionSource,
        onClick = onClick
    ) {
        val iconRes = if (option.active) R.drawable.ic_checked else R.drawable.ic_unchecked
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .padding(6.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(26.dp)
            )
        }
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = option.label,
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.body1
            )
        }
        // The border is drawn only while focused, at 2dp larger than the pill each way: 242 + 2 =
        // 244dp wide and 40 + 2 = 42dp high.
        if (focused) {
            val borderWidth = 2.dp
            Box(
                modifier = Modifier
                    .size(
                        width = OPTION_WIDTH + borderWidth,
                        height = 40.dp + borderWidth
                    )
                    .clip(shape)
                    .border(borderWidth, MaterialTheme.colors.primary, shape)
            )
        }
    }
}
