/*
 * Replaces the chart library's default bar drawing with rounded-corner paths for stacked bars and
 * their highlights. drawDataSet turns each data set into pixel rectangles with the inherited
 * buffer and transformer. drawHighlighted builds the highlight rectangle the way the base renderer
 * does. Both send each rectangle to drawRoundedBar, which uses whether a segment is the first of
 * its stack to decide if it is drawn, gets a gap and which corners are rounded.
 */
package com.beltelio.presentation.features.profile.statistics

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

class RoundedBarChartRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
) : BarChartRenderer(chart, animator, viewPortHandler) {

    private fun drawRoundedBar(
        canvas: Canvas,
        bar: RectF,
        isLastBarInStack: Boolean,
        mRenderPaint: Paint,
    ) {
        var barTop = bar.top
        var barBottom = bar.bottom
        val barIsEmpty = barTop == barBottom
        // Empty segments are skipped unless they are the first of their stack, so a zero-value
        // entry still shows as a 3 px stub above its baseline.
        if (isLastBarInStack || !barIsEmpty) {
            if (barIsEmpty) {
                barTop -= HEIGHT_OF_EMPTY_STACK_PX
            }

            val left = bar.left
            val right = bar.right
            if (isLastBarInStack) {
                // on last bar we filter out bottom bar padding
            } else {
                // Other segments lose 8 px at their lower edge, leaving a gap to the segment
                // below.
                barBottom -= STACK_HORIZONTAL_PADDING_PX
            }

            // The radius equals the bar width, e.g. 20 px for a 20 px bar; the array holds x,y
            // pairs for top-left, top-right, bottom-right and bottom-left.
            val roundedCornerRadius = right - left
            val outerRadii = FloatArray(8)
            // upper corners
            outerRadii[0] = roundedCornerRadius
            outerRadii[1] = roundedCornerRadius
            outerRadii[2] = roundedCornerRadius
            outerRadii[3] = roundedCornerRadius
            val bottomCornerRadius = if (isLastBarInStack) 0f else roundedCornerRadius

            // lower corners
            outerRadii[4] = bottomCornerRadius
            outerRadii[5] = bottomCornerRadius
            outerRadii[6] = bottomCornerRadius
            outerRadii[7] = bottomCornerRadius

            val path = Path()
            path.addRoundRect(
                RectF(left, barTop, right, barBottom), outerRadii, Path.Direction.CW,
            )
            canvas.drawPath(path, mRenderPaint)
        }
    }

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)
        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth)
        mShadowPaint.color = dataSet.barShadowColor
        val phaseY = mAnimator.phaseY
        val phaseX = mAnimator.phaseX

        val buffer = mBarBuffers[index]
        // feed writes four floats (left, top, right, bottom) per segment using these phases and
        // settings; pointValuesToPixel then converts them to pixels in place.
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)

        buffer.feed(dataSet)
        trans.pointValuesToPixel(buffer.buffer)

        // Rectangles are walked from the last back to index 0; an empty buffer gives -4, so
        // nothing is drawn.
        val lastDrawIndex = buffer.size() - 4 // 4 are coordinates of a rect

        var j = lastDrawIndex
        if (lastDrawIndex >= 0) {
            while (true) {
                // a bar outside the left bound is skipped
                if (mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                    if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                        if (j == 0) {
                            break
                        }
                        j -= 4
                        continue
                    }

                    // set the color for the currently drawn value. If the index
                    // is out of bounds, reuse colors.
                    mRenderPaint.color = dataSet.getColor(j / 4)
                    // For stackSize 3, j = 0, 12 and 24 start an entry, so only those first
                    // segments get square lower corners; j = 4 and 8 do not.
                    val isLastBarInStack = j % (dataSet.stackSize * 4) == 0
                    drawRoundedBar(
                        canvas = c,
                        bar = RectF(
                            /* left = */ buffer.buffer[j],
                            /* top = */ buffer.buffer[j + 1],
                            /* right = */ buffer.buffer[j + 2],
                            /* bottom = */ buffer.buffer[j + 3],
                        ),
                        isLastBarInStack = isLastBarInStack,
                        mRenderPaint = mRenderPaint,
                    )
                }
                if (j == 0) {
                    break
                }
                j -= 4
            }
        }
    }

    override fun drawHighlighted(c: Canvas, indices: Array<out Highlight>) {
        val barData = mChart.barData

        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex) ?: continue
            if (!set.isHighlightEnabled) continue
            val e = set.getEntryForXValue(high.x, high.y)

            if (!isInBoundsX(e, set)) continue

            val trans = mChart.getTransformer(set.axisDependency)
            mHighlightPaint.color = set.highLightColor
            mHighlightPaint.alpha = set.highLightAlpha
            // Full-bar highlighting spans from the negative sum to the positive sum; otherwise
            // only the touched segment's range is used.
            val isStack = high.stackIndex >= 0 && e.isStacked
            val y1: Float
            val y2: Float
            if (isStack) {
                if (mChart.isHighlightFullBarEnabled) {
                    y1 = e.positiveSum
                    y2 = -e.negativeSum
                } else {
                    val range = e.ranges[high.stackIndex]
                    y1 = range.from
                    y2 = range.to
                }
            } else {
                y1 = e.y
                y2 = 0f
            }
            prepareBarHighlight(e.x, y1, y2, barData.barWidth / 2f, trans)
            setHighlightDrawPos(high, mBarRect)

            // stackIndex -1 (non-stacked) or 0 (first segment) keeps square lower corners,
            // matching drawDataSet.
            drawRoundedBar(
                canvas = c,
                bar = mBarRect,
                isLastBarInStack = high.stackIndex <= 0,
                mRenderPaint = mHighlightPaint,
            )
        }
    }

    companion object {
        private const val HEIGHT_OF_EMPTY_STACK_PX = 3f
        private const val STACK_HORIZONTAL_PADDING_PX = 8f
    }
}
