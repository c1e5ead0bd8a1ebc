/*
 * Builds picker ranges of UnitText entries from integer bounds, decimal steps or FractionEnum
 * lists, and maps a number back to its nearest entry through the shared isCloserThan test.
 */
package com.beltelio.presentation.common.units

class UnitTextRange private constructor(val values:List<UnitText>) {
    companion object {

        fun createIntegerRange(min:Int, max:Int): UnitTextRange = UnitTextRange(
                (min .. max).toList().map {
                    UnitText(it)
                }.toList())

        fun createDecimalRange(min:Int, max:Int):UnitTextRange{
            // Values are i/(max+1), so 0..9 gives 0.0 to 0.9, and 0..13 maps 7 to 0.5.
            val count = max+1
            return UnitTextRange(
                    ( min..max).toList().map{
                        UnitText(value = it.toDouble()/count, text =  it.toString())
                    }.toList())
        }

        fun createFractionRange(fractionEnums:List<FractionEnum>) = UnitTextRange(
                fractionEnums.map {
                    UnitText(it)
                }.toList())
    }

    private fun isCloserThan(value:Double, minValue:Double, maxValue:Double):Boolean{
        // True when maxValue is at least as near as minValue, so ties go to the later entry.
        return Math.abs(minValue - value) >= Math.abs(maxValue - value)
    }

    // Walks the values in order and stops at the first one that is farther away than the current best
    fun getClosestIndex(value:Double):Int{
        var index =0
        (values.indices)
            .forEach {
                if (isCloserThan(value, values[index].value, values[it].value))
                        index = it
                else return index
            }
        return index
    }

    fun getClosestValue(value:Double):UnitText = values[getClosestIndex(value)]

    /**
     * With a last value of 0.9, an input of 0.96 is 0.04 from 1.0 against 0.06 from 0.9, so it
     * rounds up.
     */
    fun shouldRoundUp(decimalValue:Double):Boolean = isCloserThan(decimalValue, values.last().value, 1.0)
}
