/*
 * Pairs a numeric value with its display text; isZero tests the number, not the text.
 */
package com.beltelio.presentation.common.units

class UnitText(val value: Double, val text: String) {
    val isZero: Boolean
        get() = value == 0.0

    constructor(integer: Int) : this(integer.toDouble(), integer.toString())

    constructor(fractionEnum: FractionEnum) : this(fractionEnum.value, fractionEnum.getString())
}
