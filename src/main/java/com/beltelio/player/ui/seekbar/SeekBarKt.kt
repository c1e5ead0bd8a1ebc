/*
 * Draws a horizontal seek bar with a background track, a buffer track and a progress track stacked
 * in that order, optional tick marks, and a circular draggable thumb. The state-based overload
 * forwards to the stateless one. While a drag runs it flags the state as dragged, feeds drag
 * deltas to dragBy, and reports the final progress only when the drag stops. The stateless
 * overload builds everything inside a BoxWithConstraints, so the measured maxWidth can convert
 * pixel drags into fractions and place the thumb. Progress, buffer and tick positions are all
 * fractions of the bar width.
 */
package com.beltelio.player.ui.seekbar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import com.beltelio.compose.misc.rememberInteractionSource
import kotlin.math.roundToInt

@Composable
fun SeekBar(
    state: SeekBarState,
    onProgressChange: (progress: Float) -> Unit,
    modifier: Modifier = Modifier,
    ticks: List<Float> = emptyList(),
    colors: SeekBarColors = SeekBarDefaults.colors(),
    thumbRadius: Dp = SeekBarDefaults.ThumbRadius,
    strokeWidth: Dp = SeekBarDefaults.StrokeWidth,
    endCap: StrokeCap = StrokeCap.Round,
    interactionSource: MutableInteractionSource = rememberInteractionSource()
) {
    // onProgressChange fires once per drag, on stop, not on each delta. startDragImmediately
    // mirrors isDragged, so while a drag is flagged the draggable claims the pointer without
    // waiting for touch slop.
    SeekBar(
        buffer = state.buffer,
        progress = state.progress,
        modifier = modifier,
        startDragImmediately = state.isDragged,
        onDrag = state::dragBy,
        ticks = ticks,
        colors = colors,
        thumbRadius = thumbRadius,
        strokeWidth = strokeWidth,
        cap = endCap,
        interactionSource = interactionSource,
        onDragStarted = { state.isDragged = true },
        onDragStopped = {
            state.isDragged = false
            onProgressChange(state.progress)
        }
    )
}

@Composable
fun SeekBar(
    progress: Float,
    onDrag: (delta: Float) -> Unit,
    modifier: Modifier = Modifier,
    buffer: Float = progress,
    ticks: List<Float> = emptyList(),
    colors: SeekBarColors = SeekBarDefaults.colors(),
    thumbRadius: Dp = SeekBarDefaults.ThumbRadius,
    strokeWidth: Dp = SeekBarDefaults.StrokeWidth,
    onDragStarted: () -> Unit = {},
    onDragStopped: () -> Unit = {},
    startDragImmediately: Boolean = false,
    interactionSource: MutableInteractionSource = rememberInteractionSource(),
    cap: StrokeCap = StrokeCap.Round
) {
    val thumbSize = thumbRadius * 2
    // The touch square is never smaller than InteractionSize, even when the drawn thumb is.
    // thumbPadding shrinks the painted circle back to thumbSize: a 12dp thumb in a 48dp area gets
    // 18dp of padding per side.
    val thumbArea = maxOf(SeekBarDefaults.InteractionSize, thumbSize)
    val thumbPadding = (thumbArea - thumbSize) / 2

    SeekBarScaffold(
        modifier = modifier,
        thumbArea = thumbArea,
        strokeWidth = strokeWidth,
        interactionSource = interactionSource
    ) {
        // Tracks and ticks are pushed down by half the thumb area, so they run through the thumb's
        // vertical centre.
        val thumbCenter = thumbArea / 2

        ProgressTracks(
            modifier = Modifier.width(maxWidth).offset(y = thumbCenter),
            strokeWidth = strokeWidth,
            endCap = cap,
            progress = progress,
            buffer = buffer,
            colors = colors
        )

        Ticks(
            modifier = Modifier
                .size(width = maxWidth, height = SeekBarDefaults.TicksHeight)
                .offset(y = thumbCenter - SeekBarDefaults.TicksHeight / 2),
            positions = ticks,
            color = colors.thumb,
            endCap = cap,
            strokeWidth = SeekBarDefaults.TicksWidth
        )

        // Drag deltas arrive in pixels and are divided by maxPx before reaching onDrag. For
        // example, a 50px drag on a 500px bar passes 0.1.
        val maxPx = with(LocalDensity.current) { maxWidth.toPx() }
        val thumbCenterPx = with(LocalDensity.current) { (thumbArea / 2).toPx() }
        // Horizontal pixel offset that centres the thumb on the current progress
        val offset = (progress * maxPx - thumbCenterPx).roundToInt()
        // Modifier order matters here. draggable comes before padding, so the whole thumbArea
        // square takes drags. clip and background come after padding, so only the inner circle is
        // painted. For example, progress 0.5 on a 400px bar with a 24px half-area gives an offset
        // of 176, so the square spans 176 to 224 and is centred on 200.
        Spacer(
            Modifier
                .offset { IntOffset(offset, 0) }
                .size(thumbArea)
                .draggable(
                    state = rememberDraggableState { onDrag(it / maxPx) },
                    orientation = Orientation.Horizontal,
                    startDragImmediately = startDragImmediately,
                    onDragStarted = { onDragStarted() },
                    onDragStopped = { onDragStopped() }
                )
                .padding(thumbPadding)
                .clip(CircleShape)
                .background(colors.thumb)
        )
    }
}

@Composable
private fun SeekBarScaffold(
    modifier: Modifier,
    thumbArea: Dp,
    strokeWidth: Dp,
    interactionSource: MutableInteractionSource,
    content: @Composable BoxWithConstraintsScope.() -> Unit
) {
    // sizeIn keeps the box at least thumbArea in both directions. defaultMinSize only applies
    // MinWidth and strokeWidth when the incoming constraints set no minimum. The caller's modifier
    // is chained after these defaults.
    BoxWithConstraints(
        modifier = Modifier
            .sizeIn(minWidth = thumbArea, minHeight = thumbArea)
            .defaultMinSize(minWidth = SeekBarDefaults.MinWidth, minHeight = strokeWidth)
            .focusable(enabled = true, interactionSource = interactionSource)
            .then(modifier),
        content = content
    )
}

@Composable
private fun ProgressTracks(
    strokeWidth: Dp,
    endCap: StrokeCap,
    progress: Float,
    buffer: Float,
    colors: SeekBarColors,
    modifier: Modifier = Modifier
) {
    // The local progress parameter shadows the outer one, hence the suppression. Each call draws
    // along the vertical centre from x=0 to width times progress.
    @Suppress("NAME_SHADOWING")
    fun DrawScope.drawProgressLine(color: Color, width: Float, progress: Float) {
        drawLine(
            color = color,
            start = center.copy(x = 0f),
            end = center.copy(x = size.width * progress),
            strokeWidth = width,
            cap = endCap
        )
    }

    Canvas(modifier) {
        val width = strokeWidth.toPx()

        // Later lines paint over earlier ones. The full-width track goes down first, then buffer,
        // then progress, so a buffer shorter than progress ends up hidden under the progress line.
        drawProgressLine(color = colors.maxProgress, width = width, progress = 1f)
        drawProgressLine(color = colors.buffer, width = width, progress = buffer)
        drawProgressLine(color = colors.progress, width = width, progress = progress)
    }
}

@Composable
private fun Ticks(
    positions: List<Float>,
    color: Color,
    endCap: StrokeCap,
    strokeWidth: Dp,
    modifier: Modifier = Modifier
) {
    Canvas(modifier) {
        positions.forEach { position ->
            val xOffset = position * size.width
            val width = strokeWidth.toPx()

            drawLine(
                color = color,
                start = Offset(x = xOffset - width / 2, y = 0f),
                end = Offset(x = xOffset - width / 2, y = size.height),
                strokeWidth = width,
                cap = endCap
            )
        }
    }
}
