/*
 * A snapshot of playback state: total duration, current and buffered positions, and loading and
 * playing flags.
 */
package com.beltelio.player.core

import kotlin.time.Duration

data class Playback(
    val duration: Duration,
    val currentPosition: Position,
    val bufferPosition: Position,
    val isLoading: Boolean,
    val isPlaying: Boolean,
)
