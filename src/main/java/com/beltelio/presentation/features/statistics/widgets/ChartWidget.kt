/*
 * Adapts a StatisticsChartView to the grid's loading widget contract for one bar-chart type: the
 * grid creates the view, then drives it through its loading, content or empty states, and each
 * call is forwarded straight to the view.
 */
package com.beltelio.presentation.features.statistics.widgets

import android.content.Context

import com.beltelio.common.models.StatisticsChartData
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.StatisticsType
import com.beltelio.presentation.common.gridflow.GridLoadingWidgetViewCreator
import com.beltelio.presentation.features.statistics.StatisticsChartView

class ChartWidget(
    private val chartType: StatisticsType.BarChart
) : GridLoadingWidgetViewCreator<StatisticsChartView, StatisticsChartData, StatisticsTimeInterval> {

    /**
     * The chart type doubles as the key, so each bar-chart variant needs its own instance.
     */
    override val key: StatisticsType.BarChart = chartType
    override val spanCount: Int = 2

    override fun createView(context: Context): StatisticsChartView {
        return StatisticsChartView(context, chartType)
    }

    override fun showEmptyStateView(view: StatisticsChartView) {
        // nothing to do
    }

    override fun showContentView(view: StatisticsChartView, data: StatisticsChartData) {
        view.showContentView(data)
    }

    override fun showLoadingView(view: StatisticsChartView, loadingData: StatisticsTimeInterval) {
        view.showLoadingView(loadingData)
    }
}
