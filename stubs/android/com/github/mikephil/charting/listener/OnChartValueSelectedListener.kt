// Stand-in for MPAndroidChart (see data/Data.kt): the selection callback.
@file:Suppress("PackageDirectoryMismatch")

package com.github.mikephil.charting.listener

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

interface OnChartValueSelectedListener {
    fun onValueSelected(e: Entry, h: Highlight)
    fun onNothingSelected()
}
