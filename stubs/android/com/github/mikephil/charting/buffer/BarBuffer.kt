// Stand-in for MPAndroidChart (see data/Data.kt): the left, top, right, bottom values of each bar segment.
@file:Suppress("PackageDirectoryMismatch")

package com.github.mikephil.charting.buffer

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet

/**
 * Unlike MPAndroidChart's BarBuffer, whose size() gives the array length and whose array keeps its
 * size, size() here gives the floats filled by the last feed and the array grows as needed.
 */
class BarBuffer(size: Int) {
    var buffer = FloatArray(size)
        private set
    private var index = 0
    private var phaseX = 1f
    private var phaseY = 1f
    private var barWidth = 1f
    private var inverted = false

    fun setPhases(phaseX: Float, phaseY: Float) {
        this.phaseX = phaseX
        this.phaseY = phaseY
    }

    fun setDataSet(index: Int) = Unit

    fun setInverted(inverted: Boolean) {
        this.inverted = inverted
    }

    fun setBarWidth(barWidth: Float) {
        this.barWidth = barWidth
    }

    fun size(): Int = index

    private fun add(left: Float, top: Float, right: Float, bottom: Float) {
        if (index + 4 > buffer.size) buffer = buffer.copyOf(maxOf(buffer.size * 2, index + 4))
        buffer[index++] = left
        buffer[index++] = top
        buffer[index++] = right
        buffer[index++] = bottom
    }

    /** One segment per stacked value (one for a plain bar), bottom first. */
    fun feed(data: IBarDataSet) {
        index = 0
        val count = (data.entryCount * phaseX).toInt()
        for (i in 0 until count) {
            val e = data.getEntryForIndex(i)
            val left = e.x - barWidth / 2f
            val right = e.x + barWidth / 2f
            for (range in e.ranges) {
                val top = maxOf(range.from, range.to) * phaseY
                val bottom = minOf(range.from, range.to) * phaseY
                if (inverted) add(left, bottom, right, top) else add(left, top, right, bottom)
            }
        }
    }
}
