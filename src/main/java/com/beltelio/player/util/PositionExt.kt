/*
 * Gives Position arithmetic, comparison and Duration conversion, treating its value as
 * milliseconds.
 */
package com.beltelio.player.util

import com.beltelio.player.core.Position
import kotlin.ranges.coerceIn
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

val Position.duration: Duration get() = value.toDuration(DurationUnit.MILLISECONDS)

operator fun Position.plus(position: Position) = Position(
    value.plus(position.value)
)

operator fun Position.minus(position: Position) = Position(
    value.minus(position.value)
)

operator fun Position.compareTo(position: Position) = value.compareTo(position.value)

/**
 * Converts this [Position] value to the percentage [0, 1] of the given [duration]
 */
infix fun Position.of(duration: Duration): Float {
    // Example: 30000 ms of a two-minute duration gives 0.25, and a position past the end clamps to
    // 1; a zero duration yields 1 for a positive position and NaN for position 0.
    return (value.toFloat() / duration.inWholeMilliseconds).coerceIn(0f, 1f)
}
