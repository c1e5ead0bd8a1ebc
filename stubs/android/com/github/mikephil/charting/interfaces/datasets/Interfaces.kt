// Stand-in for MPAndroidChart (see data/Data.kt): the data set and data provider interfaces.
@file:Suppress("PackageDirectoryMismatch")

package com.github.mikephil.charting.interfaces.datasets

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry

interface IDataSet<T : Entry> {
    val axisDependency: YAxis.AxisDependency
    val isHighlightEnabled: Boolean
    val highLightColor: Int
    val entryCount: Int
    val xMin: Float
    val xMax: Float
    val yMin: Float
    val yMax: Float
    fun getColor(index: Int): Int
    fun getEntryForIndex(index: Int): T
    fun getEntryForXValue(xValue: Float, closestToY: Float): T
    fun addEntry(e: T)
}

interface ILineDataSet : IDataSet<Entry>

interface IBarDataSet : IDataSet<BarEntry> {
    val barBorderColor: Int
    val barBorderWidth: Float
    val barShadowColor: Int
    val highLightAlpha: Int
    val stackSize: Int
}
