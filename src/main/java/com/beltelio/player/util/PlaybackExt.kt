/*
 * Derives buffer and playback progress as fractions of the duration, clamped to 0..1 by
 * Position.of, plus the time left.
 */
package com.beltelio.player.util

import com.beltelio.player.core.Playback
import kotlin.time.Duration

val Playback.bufferInPercent: Float
    get() = bufferPosition of duration

val Playback.currentInPercent: Float
    get() = currentPosition of duration

val Playback.remainingDuration: Duration
    get() = duration - currentPosition.duration
