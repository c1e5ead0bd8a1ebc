/*
 * Tooltip for the statistics bar charts that shows a touched bar segment's value and its date. The
 * chart fills it through refreshContent, then places it using getOffsetForDrawingAtPoint, which
 * starts from getOffset and shifts the marker horizontally to stay within the chart.
 */
package com.beltelio.presentation.features.profile.statistics

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.view.isVisible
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

@SuppressLint("ViewConstructor")
class ChartMarkerView(
    context: Context,
    private val timeInterval: StatisticsTimeInterval,
    val formatToolTipValue: (context: Context, value: Int) -> String,
) : MarkerView(context, R.layout.view_chart_marker) {

    private val binding: ViewChartMarkerBinding by ViewBindingDelegate(ViewChartMarkerBinding::class.java, true)

    // This offset will render marker view out of screen
    override fun getOffset(): MPPointF {
        // Centres the marker on the point and lifts it by its own height plus 2 dp.
        return super.getOffset().let {
            MPPointF(
                it.x - width / 2,
                it.y - height - dp(HEIGHT_ABOVE_BAR_DP),
            )
        }
    }

    // This draws marker view to the limits of chart
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // Only x is clamped: posX 10 with offset -60 would start at -50, so the offset becomes
        // -10; chart width 300, posX 280 and width 120 would end at 340, so the offset becomes
        // -100.
        val offset = MPPointF(getOffset().x, getOffset().y)
        val chart = chartView
        val markerWidth = width.toFloat()

        if (posX + offset.x < 0) {
            offset.x = -posX
        } else if (chart != null && posX + markerWidth + offset.x > chart.width) {
            offset.x = chart.width - posX - markerWidth
        }

        return offset
    }

    @SuppressLint("SetTextI18n")
    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e !is BarEntry || highlight == null) {
            super.refreshContent(e, highlight)
            return
        }

        // Takes the touched stack segment's value; for a non-stacked bar, yVals is null or
        // stackIndex is -1, so it falls back to y.
        val value = e.yVals?.getOrNull(highlight.stackIndex)?.toInt() ?: e.y.toInt()
        // x holds epoch months for YEAR and epoch days otherwise.
        val date = e.x.toInt()

        // A zero or negative value hides the card.
        binding.cardView.isVisible = value > 0

        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
        binding.txtTitle.text = formatToolTipValue(context, value)
        binding.txtSubtitle.text =
            if (timeInterval == StatisticsTimeInterval.YEAR) {
                formatter.format(
                    LocalDate.getDateFromEpochMonths(date).toJavaLocalDate(),
                )
            } else {
                formatter.format(
                    LocalDate.getDateFromEpochDays(date).toJavaLocalDate(),
                )
            }

        // Runs after the texts are set, so the base class measures the new content.
        super.refreshContent(e, highlight)
    }

    companion object {
        private const val HEIGHT_ABOVE_BAR_DP = 2 // 2dp
    }
}
