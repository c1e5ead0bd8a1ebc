/*
 * Toolbar scroll works as a two-state machine in which each state clamps the offset to its own
 * range and picks the next state from that offset. Pinned lets the offset rise at most the
 * collapsed height above fully hidden, while Expanded allows anything from fully hidden up to
 * zero.
 */
package com.beltelio.presentation.features.progress

import kotlin.ranges.coerceIn

internal abstract class ToolbarState(
    val size: ToolbarSize,
) {
    class Pinned(size: ToolbarSize) : ToolbarState(size) {
        /**
         * With expanded 200 and collapsed 56, the offset is clamped to -200..-144.
         */
        override fun calculateOffset(offset: Float): Float =
            offset.coerceIn(
                minimumValue = -size.expanded,
                maximumValue = -size.expanded + size.collapsed,
            )

        /**
         * Reaching the top of the pinned range, -144 in that example, hands control to Expanded.
         */
        override fun nextState(offset: Float): ToolbarState =
            if (offset >= -size.expanded + size.collapsed)
                Expanded(size)
            else
                this
    }

    class Expanded(size: ToolbarSize) : ToolbarState(size) {
        override fun calculateOffset(offset: Float): Float =
            offset.coerceIn(
                minimumValue = -size.expanded,
                maximumValue = 0f,
            )

        /**
         * Only a fully hidden offset, -200 or below, switches back to Pinned.
         */
        override fun nextState(offset: Float): ToolbarState =
            if (offset <= -size.expanded)
                Pinned(size)
            else
                this

    }

    abstract fun calculateOffset(offset: Float): Float

    abstract fun nextState(offset: Float): ToolbarState
}
