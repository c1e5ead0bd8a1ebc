package com.beltelio.presentation.features.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.core.extensions.getDateFromEpochDays
import com.beltelio.core.extensions.getDateFromEpochMonths
import com.beltelio.presentation.common.delegates.ViewBindingDelegate
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.shared.databinding.ViewChartMarkerBinding

import de.beltelio.app.beltelio.R

import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate

/**
 * A MarkerView that shows the value and date of a highlighted bar entry.
 *
 * This view is responsible for:
 * 1. Displaying the value and date of the selected bar.
 * 2. Handling its own offset to stay within the chart's bounds.
 */
@SuppressLint("ViewConstructor")
class ChartMarkerView(
    context: Context,
    private val timeInterval: StatisticsTimeInterval,
    val formatToolTipValue: (Context, Int) -> String,
) : MarkerView(context, R.layout.view_chart_marker) {

    private val binding: ViewChartMarkerBinding by ViewBindingDelegate(ViewChartMarkerBinding::class.java, true)

    companion object {
        private const val HEIGHT_ABOVE_BAR_DP = 2
    }

    /**
     * Centers the marker horizontally over the point by shifting the default offset to the left
     * by half of the marker's width, and places it above the point.
     */
    override fun getOffset(): MPPointF {
        val defaultOffset = super.getOffset()
        // Example: a 100×40 px marker with a default offset of (0, 0) gets (-50, -40 - 2 dp), so
        // it is centred above the point.
        return MPPointF(defaultOffset.x - width / 2, defaultOffset.y - height - dp(HEIGHT_ABOVE_BAR_DP))
    }

    /**
     * @return A calculated offset for drawing the marker at the given point (x, y).
     * This method ensures the marker stays within the bounds of the chart,
     * preventing it from being clipped on the left or right edges.
     */
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // Start with the default offset from the getOffset() method
        val offset = MPPointF(getOffset().x, getOffset().y)

        val chart = chartView
        val markerWidth = width.toFloat()

        val requestedRight = posX + markerWidth + offset.x

        // Left clamp: with posX 20 and offset.x -50, the marker would start at -30, so offset.x
        // becomes -20 and its left edge sits at 0.
        if (posX + offset.x < 0) {
            offset.x = -posX
        } else if (chart != null && requestedRight > chart.width) {
            // Right clamp: the marker's right edge is pinned to the chart width.
            offset.x = chart.width - posX - markerWidth
        }

        return offset
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e !is BarEntry || highlight == null) {
            super.refreshContent(e, highlight)
            return
        }

        // A stackIndex of -1, or one past the array, falls back to the entry's total y.
        val barEntryValue = e.yVals?.getOrNull(highlight.stackIndex) ?: e.y
        val barEntryValueInt = barEntryValue.toInt()
        val xAxisValue = e.x.toInt()

        // Values are truncated first, so 0.7 becomes 0 and hides the card.
        binding.cardView.visibility = if (barEntryValueInt > 0) View.VISIBLE else View.GONE

        val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
        val formattedText = formatToolTipValue(context, barEntryValueInt)
        binding.txtTitle.text = formattedText

        // In the YEAR interval the x value counts epoch months; in every other interval it counts
        // epoch days.
        val date = if (timeInterval == StatisticsTimeInterval.YEAR) {
            LocalDate.getDateFromEpochMonths(xAxisValue).toJavaLocalDate()
        } else {
            null
        }
        binding.txtSubtitle.text = (date ?: LocalDate.getDateFromEpochDays(xAxisValue).toJavaLocalDate())
            .format(dateFormatter)

        // This also runs on the early-return path, so the base marker is always refreshed after
        // the texts are set.
        super.refreshContent(e, highlight)
    }
}
