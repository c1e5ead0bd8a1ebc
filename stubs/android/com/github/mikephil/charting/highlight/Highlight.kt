// Stand-in for MPAndroidChart (see data/Data.kt): a highlighted value and a value range.
@file:Suppress("PackageDirectoryMismatch")

package com.github.mikephil.charting.highlight

class Highlight @JvmOverloads constructor(val x: Float, val y: Float, val dataSetIndex: Int, val stackIndex: Int = -1) {
    var drawX: Float = 0f
    var drawY: Float = 0f

    fun setDraw(x: Float, y: Float) {
        drawX = x
        drawY = y
    }
}

class Range(val from: Float, val to: Float)
