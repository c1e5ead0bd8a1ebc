// Stand-in for MPAndroidChart (see data/Data.kt): draws each bar data set and the highlighted bars.
@file:Suppress("PackageDirectoryMismatch", "PropertyName")

package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.buffer.BarBuffer
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

open class BarChartRenderer(
    @JvmField protected val mChart: BarDataProvider,
    @JvmField protected val mAnimator: ChartAnimator,
    @JvmField protected val mViewPortHandler: ViewPortHandler
) {
    @JvmField protected val mRenderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    @JvmField protected val mHighlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    @JvmField protected val mBarBorderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    @JvmField protected val mShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    @JvmField protected var mBarBuffers: Array<BarBuffer> = emptyArray()
    @JvmField protected val mBarRect = RectF()

    fun drawData(c: Canvas) {
        val barData = mChart.barData
        if (mBarBuffers.size != barData.dataSetCount) {
            // Made lazily with four floats per entry whatever the stack size; MPAndroidChart
            // builds them in initBuffers and multiplies by the stack size for stacked sets.
            mBarBuffers = Array(barData.dataSetCount) { BarBuffer(barData.getDataSetByIndex(it).entryCount * 4) }
        }
        for (i in 0 until barData.dataSetCount) drawDataSet(c, barData.getDataSetByIndex(i), i)
    }

    open fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        val buffer = mBarBuffers[index]
        buffer.setPhases(mAnimator.phaseX, mAnimator.phaseY)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)
        trans.pointValuesToPixel(buffer.buffer)
        // Draws every bar; MPAndroidChart also skips bars outside the content area and draws
        // shadows and borders when those are set.
        for (j in 0 until buffer.size() step 4) {
            mRenderPaint.color = dataSet.getColor(j / 4)
            c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint)
        }
    }

    open fun drawHighlighted(c: Canvas, indices: Array<out Highlight>) {
        val barData = mChart.barData
        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex)
            if (!set.isHighlightEnabled) continue
            val e = set.getEntryForXValue(high.x, high.y)
            if (!isInBoundsX(e, set)) continue
            mHighlightPaint.color = set.highLightColor
            mHighlightPaint.alpha = set.highLightAlpha
            // Ignores stacks and the y animation phase; MPAndroidChart highlights one stack
            // segment when a stack index is set.
            prepareBarHighlight(e.x, e.y, 0f, barData.barWidth / 2f, mChart.getTransformer(set.axisDependency))
            setHighlightDrawPos(high, mBarRect)
            c.drawRect(mBarRect, mHighlightPaint)
        }
    }

    protected fun isInBoundsX(e: BarEntry?, set: IBarDataSet): Boolean =
        e != null && set.entryCount > 0 && e.x >= set.xMin && e.x <= set.xMax

    protected fun prepareBarHighlight(x: Float, y1: Float, y2: Float, barWidthHalf: Float, trans: Transformer) {
        mBarRect.set(x - barWidthHalf, y1, x + barWidthHalf, y2)
        trans.rectValueToPixel(mBarRect)
    }

    protected fun setHighlightDrawPos(high: Highlight, bar: RectF) {
        high.setDraw(bar.centerX(), bar.top)
    }
}
