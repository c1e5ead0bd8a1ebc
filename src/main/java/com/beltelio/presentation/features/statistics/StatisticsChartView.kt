/*
 * Renders one bar-chart statistics widget on top of StatisticsWidgetView, which supplies the
 * content and loading layouts. refreshContentView fills the title from the time interval and chart
 * type, the subtitle with the locale-formatted total, an optional disclaimer, the legend rows and
 * the StatisticsChart data. Legend entries and bar colors both come from the same series list in
 * the same order, so each legend dot matches its bars. refreshLoadingView sets the title and a
 * zero subtitle, and shows two extra shimmer placeholders for the calories chart only.
 */
package com.beltelio.presentation.features.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.beltelio.common.models.StatisticsChartData
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.StatisticsType
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.chartBarWidthDp
import com.beltelio.presentation.common.extensions.getChartTitleString
import com.beltelio.presentation.common.extensions.getDisclaimerRes
import com.beltelio.presentation.common.extensions.getSeriesData
import com.beltelio.presentation.common.extensions.getSeriesList
import com.beltelio.presentation.common.extensions.xAxisLabelCount
import com.beltelio.presentation.common.extensions.formatChartXValue
import com.beltelio.presentation.common.extensions.formatToolTipValue
import com.beltelio.presentation.common.extensions.localeFormat
import com.beltelio.presentation.common.extensions.removeFlowViews
import com.beltelio.presentation.common.extensions.string
import com.beltelio.presentation.common.extensions.toBarDataSet
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.resources.drawable.DrawableDirection
import com.beltelio.presentation.entities.StatisticsSeriesData
import de.beltelio.app.beltelio.R

@SuppressLint("ViewConstructor")
class StatisticsChartView(
    context: Context,
    private val chartType: StatisticsType.BarChart
) : StatisticsWidgetView<StatisticsChartData, StatisticsTimeInterval>(
    context,
    R.layout.view_statistics_chart_content,
    R.layout.view_statistics_chart_loading
) {

    /**
     * Builds one legend entry: a body-styled TextView with the series label and an 8 dp circle at
     * its start, tinted with the series color. It then registers the view with both the
     * ConstraintLayout and the Flow that arranges it.
     */
    private fun addLegend(
        series: StatisticsSeriesData,
        layoutLegends: ConstraintLayout,
        flowLegends: Flow
    ) {
        val txtLegend =
            TextView(
                ContextThemeWrapper(
                    context,
                    com.beltelio.shared.R.style.Beltelio_Body
                )
            ).apply {
                // Flow tracks its members by view id, so the new view needs an id before
                // flowLegends.addView is called.
                id = View.generateViewId()
                setTextColor(color(R.color.gray_dark))
                text = string(series.stringRes)
                // This padding is in raw pixels, not dp, so the gap between dot and text changes
                // with screen density.
                compoundDrawablePadding = 18
                Draw.load(com.beltelio.shared.R.drawable.circle)
                    .colorRes(series.colorRes)
                    .maxSize(this@StatisticsChartView.dp(8))
                    .direction(DrawableDirection.START)
                    .into(this)
            }
        // The view has to be a child of layoutLegends before the Flow, a helper inside that same
        // ConstraintLayout, can position it.
        layoutLegends.addView(
            txtLegend,
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        flowLegends.addView(txtLegend)
    }

    override fun refreshContentView(contentView: View, data: StatisticsChartData) {
        val txtChartTitle = findViewById<TextView>(R.id.txtChartTitle)
        val txtChartSubtitle = findViewById<TextView>(R.id.txtChartSubtitle)
        val txtDisclaimer = findViewById<TextView>(R.id.txtDisclaimer)
        val layoutLegends = findViewById<ConstraintLayout>(R.id.layoutLegends)
        val flowLegends = findViewById<Flow>(R.id.flowLegends)
        val chart = findViewById<StatisticsChart>(R.id.chart)

        val interval = data.timeInterval
        val chartData = data.charts
        txtChartTitle.text = interval.getChartTitleString(chartType, context)
        txtChartSubtitle.text = chartData.total.localeFormat()
        // The disclaimer is hidden first, so one shown by an earlier refresh disappears when the
        // new data has none.
        txtDisclaimer.visibility = GONE
        chartData.getDisclaimerRes()?.let {
            txtDisclaimer.visibility = VISIBLE
            txtDisclaimer.text = string(it)
        }
        val seriesList = chartData.getSeriesList()
        val legends = seriesList.map { it.getSeriesData() }

        // colors keeps the index order of seriesList and is passed to toBarDataSet, so the nth
        // legend and the nth color of the data set share a color.
        val colors = legends.map { legend -> color(legend.colorRes) }
        val chartDataSet = chartData.toBarDataSet(colors)

        // This runs before the legends are added, so each refresh rebuilds them from the current
        // series list.
        layoutLegends.removeFlowViews(flowLegends)
        legends.forEach { legend ->
            addLegend(legend, layoutLegends, flowLegends)
        }

        chart.refreshData(
            dataSet = chartDataSet,
            barWidthDp = interval.chartBarWidthDp,
            formatXValue = interval.formatChartXValue(),
            formatToolTipValue = chartData.formatToolTipValue(),
            xLabelCount = interval.xAxisLabelCount,
            timeInterval = interval
        )
    }

    override fun refreshLoadingView(loadingView: View, loadingData: StatisticsTimeInterval) {
        val txtChartTitle = loadingView.findViewById<TextView>(R.id.txtChartTitle)
        val txtChartSubtitle = loadingView.findViewById<TextView>(R.id.txtChartSubtitle)
        txtChartTitle.text = loadingData.getChartTitleString(chartType, context)
        // No total exists while loading, so the subtitle shows a plain zero in its place.
        txtChartSubtitle.text = "0"

        // Only the calories chart shows the two extra shimmer views; every other bar-chart type
        // hides them.
        val isCalories = chartType == StatisticsType.BarChart.Calories
        val viewShimmerCalories1: View = loadingView.findViewById(R.id.viewShimmerCalories1)
        viewShimmerCalories1.visibility = if (isCalories) VISIBLE else GONE
        val viewShimmerCalories2: View = loadingView.findViewById(R.id.viewShimmerCalories2)
        viewShimmerCalories2.visibility = if (isCalories) VISIBLE else GONE
    }
}
