package com.beltelio.player.core

/**
 * Position inside the video, in milliseconds
 */
@JvmInline
value class Position(val value: Long)
