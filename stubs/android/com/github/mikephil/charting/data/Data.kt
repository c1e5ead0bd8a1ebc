// Stand-in for MPAndroidChart (charts, data, axes, marker, renderer), which no registry here serves: a
// small chart view that draws bar and line data sets with plain Canvas calls. Only the members the app
// calls. This file: entries, data sets and chart data.
@file:Suppress("PackageDirectoryMismatch")

package com.github.mikephil.charting.data

import android.graphics.Color
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.highlight.Range
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import kotlin.math.abs

open class Entry @JvmOverloads constructor(var x: Float = 0f, var y: Float = 0f, var data: Any? = null)

class BarEntry(x: Float, val yVals: FloatArray) : Entry(x, yVals.sum()) {
    val isStacked: Boolean get() = yVals.size > 1
    val positiveSum: Float get() = yVals.filter { it > 0f }.sum()
    val negativeSum: Float get() = -yVals.filter { it < 0f }.sum()

    /** The from/to of each stacked value, bottom first; negative values stack downwards from 0. */
    val ranges: Array<Range>
        get() {
            var neg = 0f
            var pos = 0f
            return Array(yVals.size) { i ->
                val v = yVals[i]
                // Negatives here stack down from 0 in array order, so [-2, -3] gives (0, -2), (-2,
                // -5); MPAndroidChart starts at minus the negative sum and climbs, giving (-5,
                // -3), (-3, 0).
                if (v < 0f) Range(neg, neg + v).also { neg += v } else Range(pos, pos + v).also { pos += v }
            }
        }
}

abstract class DataSet<T : Entry>(entries: List<T>?, var label: String) : IDataSet<T> {
    val entries: MutableList<T> = entries?.toMutableList() ?: mutableListOf()
    private var colors: MutableList<Int> = mutableListOf(Color.rgb(140, 234, 255))
    private var drawValues = true
    override var axisDependency: YAxis.AxisDependency = YAxis.AxisDependency.LEFT
    override var isHighlightEnabled: Boolean = true
    override var highLightColor: Int = Color.rgb(255, 187, 115)

    var color: Int
        get() = colors[0]
        set(value) {
            colors = mutableListOf(value)
        }

    fun setColors(colors: List<Int>) {
        this.colors = colors.toMutableList()
    }

    fun setDrawValues(enabled: Boolean) {
        drawValues = enabled
    }

    override fun getColor(index: Int): Int = colors[index % colors.size]
    override val entryCount: Int get() = entries.size
    override fun getEntryForIndex(index: Int): T = entries[index]
    override val xMin: Float get() = entries.minOfOrNull { it.x } ?: 0f
    override val xMax: Float get() = entries.maxOfOrNull { it.x } ?: 0f
    override val yMin: Float get() = entries.minOfOrNull { it.y } ?: 0f
    override val yMax: Float get() = entries.maxOfOrNull { it.y } ?: 0f

    override fun addEntry(e: T) {
        entries.add(e)
    }

    /** The entry whose x lies closest to [xValue]; among equal x, the one closest to [closestToY]. */
    override fun getEntryForXValue(xValue: Float, closestToY: Float): T =
        entries.minWithOrNull(compareBy<T>({ abs(it.x - xValue) }, { abs(it.y - closestToY) }))
            ?: throw NoSuchElementException("The data set is empty")
}

class BarDataSet(entries: List<BarEntry>?, label: String) : DataSet<BarEntry>(entries, label), IBarDataSet {
    override var barBorderColor: Int = Color.BLACK
    override var barBorderWidth: Float = 0f
    override var barShadowColor: Int = Color.rgb(215, 215, 215)
    override var highLightAlpha: Int = 120
    override val stackSize: Int get() = entries.maxOfOrNull { it.yVals.size } ?: 1
}

open class ChartData<T : IDataSet<out Entry>>(sets: List<T>) {
    val dataSets: MutableList<T> = sets.toMutableList()

    fun addDataSet(set: T) {
        dataSets.add(set)
    }

    fun getDataSetByIndex(index: Int): T = dataSets[index]

    @Suppress("UNCHECKED_CAST")
    fun addEntry(e: Entry, dataSetIndex: Int) {
        (dataSets[dataSetIndex] as IDataSet<Entry>).addEntry(e)
    }

    val dataSetCount: Int get() = dataSets.size
    val entryCount: Int get() = dataSets.sumOf { it.entryCount }
    val xMin: Float get() = dataSets.minOfOrNull { it.xMin } ?: 0f
    val xMax: Float get() = dataSets.maxOfOrNull { it.xMax } ?: 0f
    val yMin: Float get() = dataSets.minOfOrNull { it.yMin } ?: 0f
    val yMax: Float get() = dataSets.maxOfOrNull { it.yMax } ?: 0f
}

open class LineData(vararg sets: ILineDataSet) : ChartData<ILineDataSet>(sets.toList())

class BarData(vararg sets: IBarDataSet) : ChartData<IBarDataSet>(sets.toList()) {
    /** In x-axis units. */
    var barWidth: Float = 0.85f
}
