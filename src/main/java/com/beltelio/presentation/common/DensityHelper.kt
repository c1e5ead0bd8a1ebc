/*
 * Picks integer density multipliers used to build image URLs.
 */
package com.beltelio.presentation.common

import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.network.hasWifi

import kotlin.math.roundToInt

internal object DensityHelper {

    /**
     * Screen density rounded once at first use; 3 when display metrics are null.
     */
    private val density = App.context.resources.displayMetrics?.density?.roundToInt() ?: 3

    fun getPostfix(density: Int) = if (density in 2..3) "-" + density + "x" else ""

    /**
     * Capped at 3 on Wi-Fi, else 2; e.g. density 4 without Wi-Fi gives 2.
     */
    fun getFixedDensity(): Int = density.coerceAtMost(if (hasWifi()) 3 else 2)

    fun getBackgroundDensity() = getFixedDensity()
}
