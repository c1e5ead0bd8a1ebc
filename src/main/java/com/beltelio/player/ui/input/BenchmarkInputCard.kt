/*
 * Shows a card where the user enters a repetition count on a number pad and then submits it. A
 * `BenchmarkInputState` holds the count: number and backspace clicks from `NumberInput` go
 * straight to its `attach` and `backspace` methods, and `RepetitionCounter` displays its `count`.
 * The left column shows the title, the description and the counter. The right column holds the
 * close button and the keypad. Submitting calls `onSubmit` with the current count as its receiver.
 */
package com.beltelio.player.ui.input

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.beltelio.compose.theme.bold
import com.beltelio.player.R

/**
 * The default state is created with `remember`, so it survives recomposition but is discarded when
 * the card leaves composition. Callers that need the count elsewhere pass their own state.
 */
@Composable
fun BenchmarkInputCard(
    onSubmit: Int.() -> Unit,
    onClose: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    state: BenchmarkInputState = remember { BenchmarkInputState() },
    description: String = stringResource(R.string.how_many_repetitions_have_you_done),
    counterText: String = stringResource(R.string.repetitions),
) {
    Surface(modifier = modifier, shape = RoundedCornerShape(8.dp), color = Beige) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each column has weight 1f, so they split the row's width equally.
            // `IntrinsicSize.Min` sizes this column to its children's minimum intrinsic height.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .height(IntrinsicSize.Min),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Both texts inherit the theme's `onSurface` color from this provider.
                // `RepetitionCounter` sets `Gray04` on its label explicitly.
                CompositionLocalProvider(LocalContentColor provides Gray05) {
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        style = MaterialTheme.typography.h6.bold,
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = description,
                        modifier = Modifier.fillMaxWidth(),
                        style = MaterialTheme.typography.body2,
                    )
                    Spacer(Modifier.height(16.dp))
                    RepetitionCounter(
                        state.count,
                        counterText,
                        Modifier.fillMaxWidth(),
                    )
                }
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CloseButton(onClose)
                // The submit lambda reads `state.count` when it is clicked, not when it is
                // composed, so it submits whatever the keypad has entered so far.
                NumberInput(
                    onNumberClick = state::attach,
                    onBackspaceClick = state::backspace,
                    onSubmitClick = { state.count.onSubmit() }
                )
            }
        }
    }
}

@Composable
private fun CloseButton(onClose: () -> Unit, modifier: Modifier = Modifier) {
    // Unbounded ripple so the touch feedback is not clipped to the icon bounds
    CompositionLocalProvider(LocalIndication provides ripple(bounded = false)) {
        Icon(
            Icons.Filled.Close,
            stringResource(R.string.close),
            modifier = Modifier.clickable(onClick = onClose).then(modifier),
            tint = Gray05,
        )
    }
}

@Composable
internal fun RepetitionCounter(count: Int, text: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.drawBehind {
            // Underline along the bottom edge
            val start = Offset(0f, size.height)
            // The line runs from (0, height) to (width, height), the row's bottom edge.
            drawLine(color = Gray04, start = start, end = start.copy(x = size.width))
        },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        // Both texts align by baseline, so the large count and the small label sit on one text
        // line despite their different font sizes.
        Text(
            text = count.toString(),
            modifier = Modifier.alignByBaseline(),
            maxLines = 1,
            style = MaterialTheme.typography.h4.bold,
        )
        Text(
            text = text,
            modifier = Modifier.alignByBaseline(),
            color = Gray04,
            style = MaterialTheme.typography.body2,
        )
    }
}

/**
 * Each read builds a new `Color` from a fixed ARGB literal.
 */
private val Beige: Color
    get() = Color(0xFFF7F3F0)

private val Gray04: Color
    get() = Color(0xFF888888)

private val Gray05: Color
    @Composable get() = MaterialTheme.colors.onSurface
