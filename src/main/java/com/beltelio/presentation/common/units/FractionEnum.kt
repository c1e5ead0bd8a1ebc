/*
 * Lists the fractions a picker can offer, each with a display string resource and a numeric value,
 * and selects the subset that applies to a measurement or to body sizes.
 */
package com.beltelio.presentation.common.units

import com.beltelio.common.models.Measurement
import com.beltelio.presentation.app.App
import com.beltelio.shared.R
import beltelio.rest.dto.common.UnitSystem

enum class FractionEnum(val stringRes: Int?, val value: Double) {
    ZERO(R.string.zero, 0.0),
    ONE_EIGHTH(R.string.eighth, 0.125),
    ONE_FOURTH(R.string.fourth, 0.25),
    THREE_EIGHTHS(R.string.three_eighths, 0.375),
    ONE_THIRD(R.string.third, 1.0 / 3),
    HALF(R.string.half, 0.5),
    FIVE_EIGHTHS(R.string.five_eighths, 0.625),
    TWO_THIRDS(R.string.two_thirds, 2.0 / 3),
    THREE_FOURTHS(R.string.three_fourths, 0.75),
    SEVEN_EIGHTHS(R.string.seven_eighths, 0.875);

    /**
     * Falls back to an empty string when stringRes is null, though every entry here sets one.
     */
    fun getString() = stringRes?.let { App.context.getString(it) } ?: ""

    companion object {

        /**
         * The list always starts with ZERO. Spoons and teaspoons in USCS allow only halves, giving
         * [ZERO, HALF]. Every other case adds quarters, thirds, half, two thirds and three
         * quarters, in ascending order.
         */
        fun allowedFractions(measurement: Measurement, unitSystem: UnitSystem): List<FractionEnum> {
            val list = mutableListOf<FractionEnum>()

            list.add(ZERO)

            if (unitSystem == UnitSystem.USCS
               && (measurement == Measurement.SPOON || measurement == Measurement.TEASPOON)) {
                list.add(HALF)
            } else {
                list.add(ONE_FOURTH)
                list.add(ONE_THIRD)
                list.add(HALF)
                list.add(TWO_THIRDS)
                list.add(THREE_FOURTHS)
            }

            return list
        }

        /**
         * Eighths only, with no thirds, in ascending order from zero.
         */
        fun allowedBodyFactions() = listOf(
            ZERO,
            ONE_EIGHTH,
            ONE_FOURTH,
            THREE_EIGHTHS,
            HALF,
            FIVE_EIGHTHS,
            THREE_FOURTHS,
            SEVEN_EIGHTHS
        )
    }
}
