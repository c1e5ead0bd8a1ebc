// Stand-in for MPAndroidChart (see data/Data.kt): what a bar renderer reads from its chart.
@file:Suppress("PackageDirectoryMismatch")

package com.github.mikephil.charting.interfaces.dataprovider

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.utils.Transformer

interface BarDataProvider {
    val barData: BarData
    val isHighlightFullBarEnabled: Boolean
    fun getTransformer(axis: YAxis.AxisDependency): Transformer
    fun isInverted(axis: YAxis.AxisDependency): Boolean
}
