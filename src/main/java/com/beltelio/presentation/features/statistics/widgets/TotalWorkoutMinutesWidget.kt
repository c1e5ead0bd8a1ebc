/*
 * Plugs TotalWorkoutMinutesCardView into the grid's loading widget contract, keyed by the
 * workout-minutes statistic: the grid builds the view, then loading (which carries no data) and a
 * Long minutes total are forwarded to it unchanged.
 */
package com.beltelio.presentation.features.statistics.widgets

import android.content.Context

import com.beltelio.common.models.StatisticsType
import com.beltelio.presentation.common.gridflow.GridLoadingWidgetViewCreator
import com.beltelio.presentation.features.statistics.TotalWorkoutMinutesCardView

class TotalWorkoutMinutesWidget : GridLoadingWidgetViewCreator<TotalWorkoutMinutesCardView, Long, Unit> {

    override val key: StatisticsType.WorkoutMinutes = StatisticsType.WorkoutMinutes
    override val spanCount: Int = 2

    override fun createView(context: Context): TotalWorkoutMinutesCardView {
        return TotalWorkoutMinutesCardView(context)
    }

    /**
     * No empty state is drawn, so the card keeps its previous content.
     */
    override fun showEmptyStateView(view: TotalWorkoutMinutesCardView) {
        // nothing to do
    }

    override fun showContentView(view: TotalWorkoutMinutesCardView, data: Long) {
        view.showContentView(data)
    }

    override fun showLoadingView(view: TotalWorkoutMinutesCardView, loadingData: Unit) {
        view.showLoadingView(loadingData)
    }
}
