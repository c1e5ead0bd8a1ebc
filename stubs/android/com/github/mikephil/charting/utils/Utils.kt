// Stand-in for MPAndroidChart (see data/Data.kt): points, the content area and the value-to-pixel transform.
@file:Suppress("PackageDirectoryMismatch")

package com.github.mikephil.charting.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.util.DisplayMetrics

object Utils {
    private var metrics: DisplayMetrics? = null

    /** Converts with the given context's display metrics from now on, the system's before. */
    @JvmStatic
    fun init(context: Context) {
        metrics = context.resources.displayMetrics
    }

    @JvmStatic
    fun convertDpToPixel(dp: Float): Float = dp * (metrics ?: Resources.getSystem().displayMetrics).density
}

class MPPointF(@JvmField var x: Float = 0f, @JvmField var y: Float = 0f)

/** The chart's size and the rectangle, inside its offsets, where values are drawn. */
class ViewPortHandler {
    val contentRect = RectF()
    var chartWidth = 0f
        private set
    var chartHeight = 0f
        private set

    fun setChartDimens(width: Float, height: Float, left: Float, top: Float, right: Float, bottom: Float) {
        chartWidth = width
        chartHeight = height
        contentRect.set(left, top, width - right, height - bottom)
    }

    fun contentWidth(): Float = contentRect.width()
    fun contentHeight(): Float = contentRect.height()
    fun contentLeft(): Float = contentRect.left
    fun contentRight(): Float = contentRect.right
    fun contentTop(): Float = contentRect.top
    fun contentBottom(): Float = contentRect.bottom
    fun isInBoundsLeft(x: Float): Boolean = x >= contentRect.left - 1f
    fun isInBoundsRight(x: Float): Boolean = x <= contentRect.right + 1f
}

/** Maps x/y values to pixels of the content rectangle, for the visible value range. */
class Transformer(private val viewPortHandler: ViewPortHandler) {
    var xMin = 0f
    var xRange = 1f
    var yMin = 0f
    var yRange = 1f
    var inverted = false

    fun prepare(xMin: Float, xMax: Float, yMin: Float, yMax: Float) {
        this.xMin = xMin
        this.xRange = (xMax - xMin).takeIf { it > 0f } ?: 1f
        this.yMin = yMin
        this.yRange = (yMax - yMin).takeIf { it > 0f } ?: 1f
    }

    fun pixelX(x: Float): Float = viewPortHandler.contentLeft() + (x - xMin) / xRange * viewPortHandler.contentWidth()

    fun pixelY(y: Float): Float {
        val fraction = (y - yMin) / yRange
        return if (inverted) viewPortHandler.contentTop() + fraction * viewPortHandler.contentHeight()
        else viewPortHandler.contentBottom() - fraction * viewPortHandler.contentHeight()
    }

    fun valueX(pixelX: Float): Float = xMin + (pixelX - viewPortHandler.contentLeft()) / viewPortHandler.contentWidth() * xRange

    /** Converts x, y pairs in place. */
    fun pointValuesToPixel(pts: FloatArray) {
        for (i in 0 until pts.size - 1 step 2) {
            pts[i] = pixelX(pts[i])
            pts[i + 1] = pixelY(pts[i + 1])
        }
    }

    fun rectValueToPixel(r: RectF) {
        r.set(pixelX(r.left), pixelY(r.top), pixelX(r.right), pixelY(r.bottom))
    }
}
