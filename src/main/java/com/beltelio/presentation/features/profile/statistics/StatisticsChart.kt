/*
 * Sets up an MPAndroidChart bar chart for statistics. The init block fixes the styling and turns
 * off dragging and zooming, but keeps touch on so the tooltip marker can show. refreshData then
 * sets the data set, the marker and the x-axis label formatter. Bar width is measured in chart
 * value units, which depend on the laid-out content width, so refreshData applies it at once only
 * when layout is finished and otherwise waits for a one-shot layout listener. The two nested
 * formatters turn axis floats into label text.
 */
package com.beltelio.presentation.features.profile.statistics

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
) : BarChart(context, attrs, defStyle) {

    init {
        description.text = ""
        extraBottomOffset = 5f
        legend.isEnabled = false
        minOffset = 0f
        // Touch stays on only so a tapped bar can show the marker set in refreshData; the drag,
        // pinch and scale calls below keep the view fixed.
        setTouchEnabled(true)
        setPinchZoom(false)
        setDragEnabled(false)
        setScaleXEnabled(false)
        setScaleYEnabled(false)

        xAxis.textColor = color(R.color.gray_medium)
        xAxis.textSize = 14f
        xAxis.typeface = ResourcesCompat.getFont(context, R.font.guillon_regular)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1f
        xAxis.axisLineColor = color(com.beltelio.shared.R.color.gray)

        // The left axis is hidden, but its minimum of 0 still pins the bars to the baseline,
        // because bars are drawn against the left axis by default.
        axisLeft.setDrawGridLines(false)
        axisLeft.isEnabled = false
        axisLeft.axisMinimum = 0f

        axisRight.textColor = color(R.color.gray_medium)
        axisRight.textSize = 14f
        axisRight.typeface = ResourcesCompat.getFont(context, R.font.guillon_regular)
        axisRight.axisMinimum = 0f
        axisRight.setDrawGridLines(false)
        axisRight.isEnabled = true
        axisRight.axisLineColor = Color.TRANSPARENT
        // Three labels with granularity 1 keep the steps between labels at whole numbers, so
        // YAxisFormatter's toInt truncation does not print the same label twice.
        axisRight.labelCount = 3
        axisRight.valueFormatter = YAxisFormatter()
        axisRight.granularity = 1f

        renderer = RoundedBarChartRenderer(this, animator, viewPortHandler)
    }

    /**
     * The caller supplies the data set, a bar width in dp, callbacks for x labels and tooltip
     * text, and how many x labels to show; the bar width is applied last because it needs the
     * measured content width.
     */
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

        xAxis.labelCount = xLabelCount
        xAxis.valueFormatter = XAxisFormatter(context, formatXValue)

        // The content width is only correct after layout, so the width is computed now only if the
        // view is laid out and no new layout is pending; otherwise the same steps are put off.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            animateY(500)
            // Converts the bar width from dp into chart value units
            val barWidthCoefficient = dataSet.entryCount.toFloat() / viewPortHandler.contentWidth()
            val barWidthToSet = dp(barWidthDp) * barWidthCoefficient
            (data as BarData).barWidth = barWidthToSet
            invalidate()
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // The listener removes itself first so that later layout passes do not animate
                    // the chart again or recompute the width.
                    v.removeOnLayoutChangeListener(this)
                    animateY(500)
                    val barWidthCoefficient =
                        dataSet.entryCount.toFloat() / viewPortHandler.contentWidth()
                    val barWidthToSet = dp(barWidthDp) * barWidthCoefficient
                    (data as BarData).barWidth = barWidthToSet
                    invalidate()
                }
            })
        }
    }

    class YAxisFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Values of 1000 and above go through formatThousandsToK. Smaller values are cut to an
            // integer, so 999.7 prints as 999 in the locale's number format.
            return if (value >= 1000) {
                value.formatThousandsToK()
            } else {
                value.toInt().localeFormat()
            }
        }
    }

    /**
     * Passes the stored context and the truncated x value (2.0 gives 2) to the callback from
     * refreshData, so each caller decides what the labels say.
     */
    class XAxisFormatter(
        val context: Context,
        val formatXValue: (Context, Int) -> String
    ) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return formatXValue(context, value.toInt())
        }
    }
}
