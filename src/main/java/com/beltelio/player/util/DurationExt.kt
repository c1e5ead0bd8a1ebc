package com.beltelio.player.util

import com.beltelio.player.core.Position
import kotlin.time.Duration

/**
 * Scales whole milliseconds, then truncates: 90 s times 0.5f gives Position(45000).
 */
operator fun Duration.times(percent: Float): Position {
    return Position(this.inWholeMilliseconds.times(percent).toLong())
}

/**
 * Returns the formatted time as string, if duration is negative it will format as 00:00
 */
fun Duration.toMinutesSecondsFormat(): String {
    if (this < Duration.ZERO) return "00:00"
    // Minutes are not wrapped at 60, so 3725 seconds formats as "62:05".
    return "%02d:%02d".format(inWholeMinutes, inWholeSeconds % 60)
}
