/*
 * Chooses an image density multiplier from screen density and network type, and formats it as a
 * file-name suffix.
 */
package com.beltelio.presentation.common.extensions

import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.network.hasWifi
import kotlin.math.min
import kotlin.math.roundToInt

object DensityHelper {
    /**
     * Rounded once when the object initializes, e.g. 2.625 becomes 3; falls back to 3 if
     * displayMetrics is null.
     */
    private val density = App.context.resources.displayMetrics?.density?.roundToInt() ?: 3

    /**
     * Capped at 3 on Wi-Fi and 2 otherwise, so a density-3 device off Wi-Fi gets 2.
     */
    fun getFixedDensity() = min(density, if (hasWifi()) 3 else 2)

    /**
     * Only 2 and 3 produce a suffix ("-2x", "-3x"); any other value gives an empty string.
     */
    fun getPostfix(density: Int) = if (density in 2..3) "-${density}x" else ""
}
