/*
 * Wraps a BMI reading. The text comes from localeFormat1dp, and the value is the same float
 * widened to Double.
 */
package com.beltelio.presentation.common.units

import com.beltelio.presentation.common.extensions.localeFormat1dp

class BmiUnit(private val bmi: Float) : BaseUnit(currentUnitSystem) {
    override val stringInCurrentUnits: String
        get() = bmi.localeFormat1dp()
    override val valueInCurrentUnits: Double
        get() = bmi.toDouble()

}
