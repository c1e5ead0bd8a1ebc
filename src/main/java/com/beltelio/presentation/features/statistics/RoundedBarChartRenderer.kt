/*
 * Replaces the bar chart's rectangle drawing with path-drawn bars whose top corners are rounded.
 * `drawDataSet` reuses the base renderer's buffer to turn entries into pixel rectangles.
 * `drawHighlighted` reuses its highlight-rectangle preparation. Both paths then pass every
 * rectangle to the same `drawRoundedBar`, so a tapped bar keeps the same shape. In stacks, the
 * lowest segment keeps a flat bottom, while upper segments are rounded at both ends and lifted
 * slightly.
 */
package com.beltelio.presentation.features.statistics

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * A custom BarChartRenderer that draws bars with rounded top corners and overrides the highlighting logic
 * to also apply the rounded styling when a bar is tapped, ensuring a consistent look.
 */
class RoundedBarChartRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
) : BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Zero-height rectangles become a 3 px sliver above the baseline when they are the bottom bar,
     * and are skipped otherwise. Upper stack segments lose 8 px at the bottom, leaving a gap above
     * the segment below.
     */
    private fun Canvas.drawRoundedBar(bounds: RectF, isBottomBar: Boolean, paint: Paint) {
        val barTop = if (bounds.top == bounds.bottom) {
            bounds.top - HEIGHT_OF_EMPTY_STACK_PX
        } else {
            bounds.top
        }

        // Empty stacks are only drawn as the bottom bar
        if (!isBottomBar && bounds.top == bounds.bottom) return

        val barBottom = if (isBottomBar) bounds.bottom else bounds.bottom - STACK_HORIZONTAL_PADDING_PX

        // The corner radius equals the bar width, so a 20 px wide bar asks for 20 px radii. The
        // array holds x/y radius pairs for top-left, top-right, bottom-right and bottom-left.
        val corners = bounds.width().let { r ->
            val topRadius = r
            val bottomRadius = if (isBottomBar) {
                0f
            } else {
                r
            }

            floatArrayOf(
                topRadius, topRadius,
                topRadius, topRadius,
                bottomRadius, bottomRadius,
                bottomRadius, bottomRadius
            )
        }

        val roundedBarPath = Path().apply {
            addRoundRect(
                RectF(bounds.left, barTop, bounds.right, barBottom),
                corners,
                Path.Direction.CW
            )
        }

        drawPath(roundedBarPath, paint)
    }

    /**
     * Prepares the buffer the same way the base renderer does: animation phases, inversion and bar
     * width, then feeding the values and converting them to pixels.
     */
    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)

        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth)

        mShadowPaint.color = dataSet.barShadowColor

        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY

        val buffer = mBarBuffers[index]
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)
        trans.pointValuesToPixel(buffer.buffer)

        // Each bar occupies four floats (left, top, right, bottom), and the loop walks from the
        // last bar to the first. A buffer of 12 floats visits j = 8, 4, 0.
        val startPos = buffer.size() - 4
        val endPos = 0

        for (j in startPos downTo endPos step 4) {
            // Skips bars lying wholly outside the viewport horizontally.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) continue
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) continue

            mRenderPaint.color = dataSet.getColor(j / 4)

            // A stack of size 3 spans 12 floats, so j = 0, 12, 24 are bottom segments and j = 4, 8
            // are upper ones. With a stack size of 1, every bar counts as a bottom bar.
            val isBottomBar = (j % (4 * dataSet.stackSize)) == 0
            val bounds = RectF(
                buffer.buffer[j],
                buffer.buffer[j + 1],
                buffer.buffer[j + 2],
                buffer.buffer[j + 3]
            )

            c.drawRoundedBar(bounds, isBottomBar, mRenderPaint)
        }
    }

    override fun drawHighlighted(c: Canvas, indices: Array<out Highlight>) {
        val barData = mChart.barData
        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex)
            if (set == null || !set.isHighlightEnabled) continue

            val e = set.getEntryForXValue(high.x, high.y)
            if (!isInBoundsX(e, set)) continue

            val trans = mChart.getTransformer(set.axisDependency)
            mHighlightPaint.color = set.highLightColor
            mHighlightPaint.alpha = set.highLightAlpha
            val val1: Float
            val val2: Float

            // Full-bar highlighting spans the positive sum down to the negated negative sum.
            // Otherwise only the tapped segment's range is used, and unstacked entries span from 0
            // to y.
            if (high.stackIndex >= 0 && e.isStacked) {
                if (mChart.isHighlightFullBarEnabled) {
                    val1 = e.positiveSum
                    val2 = -e.negativeSum
                } else {
                    val range = e.ranges[high.stackIndex]
                    val1 = range.from
                    val2 = range.to
                }
            } else {
                val1 = e.y
                val2 = 0f
            }

            prepareBarHighlight(e.x, val1, val2, barData.barWidth / 2f, trans)

            setHighlightDrawPos(high, mBarRect)

            // A stack index of 0 or below (the first segment, or an unstacked highlight) is drawn
            // as a bottom bar, matching `drawDataSet`.
            c.drawRoundedBar(mBarRect, high.stackIndex <= 0, mHighlightPaint)
        }
    }

    companion object {
        /**
         * Both values are raw pixels and are not scaled by screen density.
         */
        private const val HEIGHT_OF_EMPTY_STACK_PX = 3f
        private const val STACK_HORIZONTAL_PADDING_PX = 8f
    }
}
