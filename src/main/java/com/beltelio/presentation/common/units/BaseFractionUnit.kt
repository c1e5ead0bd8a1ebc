/*
 * Splits a unit's value in current units into a whole part and a fraction snapped to
 * fractionRange. The value is rounded up first when the range asks for it, and integerPart,
 * fractionPartUnitText and isSingular all read that rounded value.
 */
package com.beltelio.presentation.common.units

import com.beltelio.presentation.common.extensions.fractionPart
import com.beltelio.presentation.common.extensions.integerPart
import beltelio.rest.dto.common.UnitSystem
import kotlin.math.ceil

abstract class BaseFractionUnit(unitSystem: UnitSystem) : BaseUnit(unitSystem) {

    abstract val fractionRange: UnitTextRange

    val fractionPartUnitText: UnitText
        get() = fractionRange.getClosestValue(roundedUnitValue.fractionPart())

    val integerPart: Int
        get() = roundedUnitValue.integerPart()

    val roundedUnitValue: Double
        get() = valueInCurrentUnits.run {
            if (fractionRange.shouldRoundUp(fractionPart()))
                ceil(this)
            else
                this
        }

    /**
     * Singular means exactly one with no fraction, or less than one with a non-zero fraction.
     */
    val isSingular: Boolean
        get() = integerPart == 1 && fractionPartUnitText.isZero || integerPart == 0 && !fractionPartUnitText.isZero
}
