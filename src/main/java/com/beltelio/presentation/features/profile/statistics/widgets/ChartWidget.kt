/*
 * Wraps one StatisticsChartView in the grid's loading-capable widget interface, one instance per
 * bar-chart type. Loading receives the time interval so the chart can show its loading state for
 * that period.
 */
package com.beltelio.presentation.features.profile.statistics.widgets

import android.content.Context
import com.beltelio.common.models.StatisticsChartData
import com.beltelio.common.models.StatisticsTimeInterval
import com.beltelio.common.models.StatisticsType
import com.beltelio.presentation.common.gridflow.GridLoadingWidgetViewCreator
import com.beltelio.presentation.features.profile.statistics.StatisticsChartView

class ChartWidget(
    private val chartType: StatisticsType.BarChart
) : GridLoadingWidgetViewCreator<StatisticsChartView, StatisticsChartData, StatisticsTimeInterval> {

    /**
     * The chart type doubles as the grid key, so each bar chart type gets its own slot.
     */
    override val key: StatisticsType.BarChart = chartType
    /**
     * Fills a two-column width.
     */
    override val spanCount: Int = 2

    override fun createView(context: Context) = StatisticsChartView(context, chartType)

    override fun showContentView(view: StatisticsChartView, data: StatisticsChartData) = view.showContentView(data)

    override fun showLoadingView(view: StatisticsChartView, loadingData: StatisticsTimeInterval) = view.showLoadingView(loadingData)

    /**
     * An empty chart result changes nothing, and the view keeps whatever it last showed.
     */
    override fun showEmptyStateView(view: StatisticsChartView) {
        // NOOP
    }
}
