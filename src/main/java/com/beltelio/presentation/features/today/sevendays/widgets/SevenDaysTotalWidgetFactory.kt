/*
 * Supplies a one-span cell that binds a bar-chart statistic paired with an Int. It is keyed by
 * whichever SevenDaysType the constructor receives, so one class can serve several grid keys. The
 * pair reaches SevenDaysTotalView.bind exactly as given.
 */
package com.beltelio.presentation.features.today.sevendays.widgets

import android.content.Context
import com.beltelio.common.models.StatisticsType
import com.beltelio.presentation.common.gridflow.GridWidgetViewCreator
import com.beltelio.presentation.entities.sevendays.SevenDaysType
import com.beltelio.presentation.features.today.sevendays.SevenDaysTotalView

class SevenDaysTotalWidgetFactory(type: SevenDaysType) :
    GridWidgetViewCreator<SevenDaysTotalView, Pair<StatisticsType.BarChart, Int>> {
    override val key: SevenDaysType = type
    override val spanCount: Int = 1

    override fun createView(context: Context): SevenDaysTotalView {
        return SevenDaysTotalView(context)
    }

    override fun showContentView(view: SevenDaysTotalView, data: Pair<StatisticsType.BarChart, Int>) {
        view.bind(data)
    }

    override fun showEmptyStateView(view: SevenDaysTotalView) {
    }
}
