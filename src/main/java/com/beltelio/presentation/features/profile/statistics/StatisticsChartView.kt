/*
 * Shows one bar-chart statistics widget inside the content and loading layouts of
 * StatisticsWidgetView. refreshContentView fills in the title and the total, shows the disclaimer
 * only when there is one, rebuilds the legend entries and hands the bar data set and its
 * formatters to StatisticsChart.refreshData. refreshLoadingView fills the loading layout with the
 * title, a zero total and placeholders suited to the chart type. The chartType given at
 * construction picks the title text, and in the loading view it decides whether the calorie
 * placeholders show.
 */
package com.beltelio.presentation.features.profile.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.beltelio.common.models.StatisticsChartData
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.StatisticsType
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.formatChartXValue
import com.beltelio.presentation.common.extensions.formatToolTipValue
import com.beltelio.presentation.common.extensions.chartBarWidthDp
import com.beltelio.presentation.common.extensions.getChartTitleString
import com.beltelio.presentation.common.extensions.getDisclaimerRes
import com.beltelio.presentation.common.extensions.getSeriesData
import com.beltelio.presentation.common.extensions.getSeriesList
import com.beltelio.presentation.common.extensions.xAxisLabelCount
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
    context = context,
    contentLayoutRes = R.layout.view_statistics_chart_content,
    loadingLayoutRes = R.layout.view_statistics_chart_loading
) {
    /**
     * Each legend entry is a TextView with a round colour dot at its start. It is added both to
     * the ConstraintLayout, which holds it as a child, and to the Flow, which places it by its id.
     */
    private fun addLegend(
        seriesData: StatisticsSeriesData,
        layoutLegends: ConstraintLayout,
        flowLegends: Flow
    ) {
        val textView = TextView(ContextThemeWrapper(context, com.beltelio.shared.R.style.Beltelio_Body)).apply {
            // The Flow refers to its views by id, so each created TextView needs its own generated
            // id.
            id = View.generateViewId()
            setTextColor(color(R.color.gray_dark))
            text = string(seriesData.stringRes)
            // This setter takes raw pixels, so the gap is 18 px on every screen density.
            compoundDrawablePadding = 18
            Draw.load(com.beltelio.shared.R.drawable.circle).colorRes(seriesData.colorRes)
                .maxSize(this@StatisticsChartView.dp(8))
                .direction(DrawableDirection.START).into(this)
        }
        layoutLegends.addView(textView, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        flowLegends.addView(textView)
    }

    /**
     * The views are reused across refreshes, so every field and the legend list is reset here
     * rather than added to.
     */
    override fun refreshContentView(contentView: View, data: StatisticsChartData) {
        val txtChartTitle = findViewById<TextView>(R.id.txtChartTitle)
        val txtChartSubtitle = findViewById<TextView>(R.id.txtChartSubtitle)
        val txtDisclaimer = findViewById<TextView>(R.id.txtDisclaimer)
        val layoutLegends = findViewById<ConstraintLayout>(R.id.layoutLegends)
        val flowLegends = findViewById<Flow>(R.id.flowLegends)
        val chart = findViewById<StatisticsChart>(R.id.chart)

        val timeInterval = data.timeInterval
        val charts = data.charts

        txtChartTitle.text = timeInterval.getChartTitleString(chartType, context)
        txtChartSubtitle.text = charts.total.localeFormat()

        // The disclaimer is hidden first so that a disclaimer from an earlier refresh does not
        // stay visible when the new charts have none.
        txtDisclaimer.isVisible = false
        charts.getDisclaimerRes()?.let { disclaimerRes ->
            txtDisclaimer.isVisible = true
            txtDisclaimer.text = string(disclaimerRes)
        }

        val seriesList = charts.getSeriesList().map { it.getSeriesData() }
        // The colours are mapped in the same order as seriesList, so the bars made by toBarDataSet
        // and the legend dots share one colour per series.
        val colors = seriesList.map { color(it.colorRes) }
        val barChartSet = charts.toBarDataSet(colors)

        // The previous legend views are cleared before new ones are added; without this, every
        // refresh would append another set of legends.
        layoutLegends.removeFlowViews(flowLegends)

        seriesList.forEach { addLegend(it, layoutLegends, flowLegends) }

        chart.refreshData(
            dataSet = barChartSet,
            barWidthDp = timeInterval.chartBarWidthDp,
            formatXValue = timeInterval.formatChartXValue(),
            formatToolTipValue = charts.formatToolTipValue(),
            xLabelCount = timeInterval.xAxisLabelCount,
            timeInterval = timeInterval
        )
    }

    override fun refreshLoadingView(loadingView: View, loadingData: StatisticsTimeInterval) {
        val txtChartTitle = loadingView.findViewById<TextView>(R.id.txtChartTitle)
        val txtChartSubtitle = loadingView.findViewById<TextView>(R.id.txtChartSubtitle)

        txtChartTitle.text = loadingData.getChartTitleString(chartType, context)
        // The total shows "0" during loading so the subtitle is not blank.
        txtChartSubtitle.text = "0"

        // The two calorie placeholder views show only for the Calories chart and are hidden for
        // every other chart type.
        val isCaloriesChart = chartType == StatisticsType.BarChart.Calories
        loadingView.findViewById<View>(R.id.viewShimmerCalories1).isVisible = isCaloriesChart
        loadingView.findViewById<View>(R.id.viewShimmerCalories2).isVisible = isCaloriesChart
    }
}
