/*
 * Builds MPAndroidChart line data that plots one user benchmark per week as a single filled data
 * set. Each map pair becomes an entry with the week as x and the benchmark's value in current
 * units as y, and the benchmark itself is attached as the entry's data for later lookup.
 */
package com.beltelio.presentation.features.profile

import androidx.annotation.ColorInt
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.beltelio.common.models.UserBenchmark
import com.beltelio.presentation.common.extensions.unit

class UserBenchmarksChartLineData(
    data: Map<Int, UserBenchmark>,
    title: String,
    @ColorInt lineColor: Int
) : LineData() {
    /**
     * The data set must be added before the loop because every addEntry call targets data set
     * index 0. Entries are appended in the map's iteration order, and an empty map leaves an empty
     * set.
     */
    init {
        addDataSet(createDataSet(title, lineColor))
        data.forEach { (week: Int, userBenchmark: UserBenchmark) ->
            addEntry(
                Entry(
                    /* x = */ week.toFloat(),
                    /* y = */ userBenchmark.unit.valueInCurrentUnits.toFloat(),
                    /* data = */ userBenchmark
                ), 0
            )
        }
    }

    /**
     * Uses lineColor for circles, holes, fill and line, with the line width set to zero and a fill
     * alpha of 35 out of 255. The result is a faint shaded area with dots, no value labels and no
     * highlight crosshair.
     */
    private fun createDataSet(title: String, @ColorInt lineColor: Int): LineDataSet {
        val dataSet = LineDataSet(null, title)
        dataSet.axisDependency = YAxis.AxisDependency.LEFT
        dataSet.fillAlpha = 35
        dataSet.circleRadius = 4f
        dataSet.setCircleColor(lineColor)
        dataSet.setCircleHoleColor(lineColor)
        dataSet.fillColor = lineColor
        dataSet.lineWidth = 0f
        dataSet.color = lineColor
        dataSet.setDrawValues(false)
        dataSet.setDrawFilled(true)
        dataSet.setDrawCircles(true)
        dataSet.lineWidth = 0f
        dataSet.setDrawHorizontalHighlightIndicator(false)
        dataSet.setDrawVerticalHighlightIndicator(false)
        return dataSet
    }
}
