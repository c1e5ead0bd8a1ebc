/*
 * Builds MPAndroidChart line data with one filled data set of vital measurements. The init block
 * creates the styled data set first, then adds one entry per map pair to data set 0. Each entry
 * uses the integer key as x, the measurement's value in current units as y, and the measurement
 * itself as the entry's attached data.
 */
package com.beltelio.presentation.features.profile

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.beltelio.common.models.VitalMeasurement
import com.beltelio.presentation.common.extensions.getUnit

class VitalMeasurementChartLineData(data: Map<Int, VitalMeasurement>, title: String, private val lineColor: Int) :
    LineData() {

    init {
        addDataSet(createDataSet(title))
        // addEntry targets index 0, so it relies on the set added just above. Entries follow the
        // map's iteration order; for example key 3 with a value of 72.5 becomes Entry(3f, 72.5f,
        // measurement).
        data.onEach { (key, value) ->
            addEntry(Entry(key.toFloat(), value.getUnit().valueInCurrentUnits.toFloat(), value), 0)
        }
    }

    /**
     * The set starts with no entries. It draws as an area filled with lineColor at alpha 35 of
     * 255, and circles whose hole has the same color so they look solid. Point values and
     * highlight lines are hidden.
     */
    private fun createDataSet(title: String): LineDataSet {
        return LineDataSet(null, title).apply {
            axisDependency = YAxis.AxisDependency.LEFT
            fillAlpha = 35
            circleRadius = 4f
            setCircleColor(lineColor)
            setCircleHoleColor(lineColor)
            fillColor = lineColor
            lineWidth = 0f
            color = lineColor
            setDrawValues(false)
            setDrawFilled(true)
            setDrawCircles(true)
            lineWidth = 0f
            setDrawHorizontalHighlightIndicator(false)
            setDrawVerticalHighlightIndicator(false)
        }
    }
}
