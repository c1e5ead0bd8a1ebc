// Stand-in for MPAndroidChart (see data/Data.kt): axis value formatters.
@file:Suppress("PackageDirectoryMismatch")

package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.components.AxisBase
import java.text.DecimalFormat

interface IAxisValueFormatter {
    fun getFormattedValue(value: Float, axis: AxisBase?): String
}

abstract class ValueFormatter : IAxisValueFormatter {
    open fun getFormattedValue(value: Float): String = value.toString()
    open fun getAxisLabel(value: Float, axis: AxisBase?): String = getFormattedValue(value)
    override fun getFormattedValue(value: Float, axis: AxisBase?): String = getAxisLabel(value, axis)
}

/** Formats with the given number of decimal digits, grouping thousands. */
open class DefaultAxisValueFormatter(digits: Int) : ValueFormatter() {
    private val format = DecimalFormat("###,###,###,##0" + if (digits > 0) "." + "0".repeat(digits) else "")
    override fun getFormattedValue(value: Float): String = format.format(value)
}
