/*
 * Builds chart data holding one styled dataset from milestones keyed by an integer x position.
 * Each map entry becomes a point: the key gives x, the milestone's value in the current unit gives
 * y, and the milestone itself is kept on the point.
 */
package com.beltelio.presentation.features.profile

import androidx.annotation.ColorInt
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.beltelio.common.models.UserMilestone
import com.beltelio.presentation.common.extensions.unit

class UserMilestonesChartLineData(
        data: Map<Int, UserMilestone>,
        title: String,
        @ColorInt lineColor: Int,
) : LineData() {

    init {
        // Must run before the loop, because every entry is added to dataset index 0, which exists
        // only once this dataset is added.
        addDataSet(createDataSet(title, lineColor))
        // Points are appended in the map's iteration order.
        data.forEach {
            addEntry(Entry(it.key.toFloat(), it.value.unit.valueInCurrentUnits.toFloat(), it.value), 0)
        }
    }

    @Suppress("MagicNumber")
    private fun createDataSet(title: String, @ColorInt lineColor: Int): LineDataSet {
        // Starts with no entries. A line width of 0 leaves only the fill, at alpha 35 of 255, and
        // the circles visible.
        return LineDataSet(null, title).apply {
            axisDependency = YAxis.AxisDependency.LEFT
            fillAlpha = 35
            circleRadius = 4f
            setCircleColor(lineColor)
            circleHoleColor = lineColor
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
