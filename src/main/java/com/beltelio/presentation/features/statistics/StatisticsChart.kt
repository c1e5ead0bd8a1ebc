/*
 * Configures an MPAndroidChart bar chart once at construction and then refills it through
 * refreshData. The constructor hides the description, legend and left axis, and turns off dragging
 * and scaling while keeping touch on so the marker can show. It shows zero-based values on the
 * right axis through YAxisFormatter. refreshData installs the data set, a ChartMarkerView tooltip
 * and an XAxisFormatter built from the caller's lambda. It sets the bar width only once the view
 * has a laid-out content width, either at once or from a one-shot layout listener.
 */
package com.beltelio.presentation.features.statistics

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.formatThousandsToK
import com.beltelio.presentation.common.extensions.localeFormat
import de.beltelio.app.beltelio.R

class StatisticsChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BarChart(
    context, attrs, defStyle
) {

    /**
     * Right-axis labels from 1000 upward go through formatThousandsToK. Smaller values are
     * truncated to Int before locale formatting, so 999.7 prints as 999.
     */
    class YAxisFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return if (value >= 1000) {
                value.formatThousandsToK()
            } else {
                value.toInt().localeFormat()
            }
        }
    }

    class XAxisFormatter(
        val context: Context,
        val formatXValue: (Context, Int) -> String
    ) : ValueFormatter() {
        /**
         * The float x position is truncated to Int before it reaches the caller's lambda, so 3.9
         * arrives as 3.
         */
        override fun getFormattedValue(value: Float): String {
            return formatXValue(context, value.toInt())
        }
    }

    init {
        description.text = ""
        setExtraBottomOffset(5f)
        legend.isEnabled = false
        setMinOffset(0f)
        setTouchEnabled(true)
        setPinchZoom(false)
        isDragEnabled = false
        isScaleXEnabled = false
        isScaleYEnabled = false
        xAxis.textColor = color(R.color.gray_medium)
        xAxis.textSize = 14f
        xAxis.typeface = ResourcesCompat.getFont(
            context, com.beltelio.player.R.font.guillon_regular
        )
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1f
        xAxis.axisLineColor = color(com.beltelio.shared.R.color.gray)
        axisLeft.setDrawGridLines(false)
        axisLeft.isEnabled = false
        axisLeft.axisMinimum = 0f
        axisRight.textColor = color(R.color.gray_medium)
        axisRight.textSize = 14f
        axisRight.typeface = ResourcesCompat.getFont(
            context, com.beltelio.player.R.font.guillon_regular
        )
        axisRight.axisMinimum = 0f
        axisRight.setDrawGridLines(false)
        axisRight.isEnabled = true
        axisRight.axisLineColor = Color.TRANSPARENT
        // A granularity of 1 stops fractional steps, which YAxisFormatter would otherwise truncate
        // into repeated labels.
        axisRight.setLabelCount(3)
        axisRight.valueFormatter = YAxisFormatter()
        axisRight.granularity = 1f
        renderer = RoundedBarChartRenderer(this, animator, viewPortHandler)
    }

    fun refreshData(
        dataSet: BarDataSet,
        barWidthDp: Int,
        formatXValue: (Context, Int) -> String,
        formatToolTipValue: (Context, Int) -> String,
        xLabelCount: Int,
        timeInterval: StatisticsTimeInterval
    ) {
        data = BarData(dataSet)
        marker = ChartMarkerView(context, timeInterval, formatToolTipValue)
        setDrawMarkers(true)
        xAxis.setLabelCount(xLabelCount)
        xAxis.valueFormatter = XAxisFormatter(context, formatXValue)

        // Bar width is relative to the laid-out content width, so it needs a completed layout.
        fun updateBarWidth() {
            animateY(500)
            // MPAndroidChart measures bar width in x-axis units, so the pixel width is scaled by
            // entries per content pixel. With 7 entries, 700 px of content and dp(10) = 30 px,
            // barWidth is 30 × 7 / 700 = 0.3.
            val relativeBarWidth = dataSet.entryCount / viewPortHandler.contentWidth()
            val barWidth = dp(barWidthDp) * relativeBarWidth
            data.barWidth = barWidth
            invalidate()
        }

        // A pending layout request means contentWidth may be stale, so the width calculation waits
        // for the next layout pass.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            updateBarWidth()
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener detaches before computing, so each refreshData call sets the
                    // width once rather than on every later layout change.
                    v.removeOnLayoutChangeListener(this)
                    updateBarWidth()
                }
            })
        }
    }
}
