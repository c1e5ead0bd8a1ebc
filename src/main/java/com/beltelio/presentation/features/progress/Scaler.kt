/*
 * Maps a position to (scaleSize - position) / scaleSize, clamped to the factor range, so size 100
 * and position 25 give 0.75.
 */
package com.beltelio.presentation.features.progress

import kotlin.ranges.coerceIn

internal class Scaler(
    private val scaleSize: Float,
    private val minFactor: Float = 0f,
    private val maxFactor: Float = 1f,
) {
    fun scale(position: Int): Float =
        ((scaleSize - position) / scaleSize).coerceIn(
            minimumValue = minFactor,
            maximumValue = maxFactor,
        )
}
