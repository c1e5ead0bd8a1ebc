/*
 * Connects TopWorkoutsCardView to the grid's loading widget contract: the view is built from a
 * context alone, loading needs no input (Unit), and a list of top workouts is passed through to
 * the view as content.
 */
package com.beltelio.presentation.features.statistics.widgets

import android.content.Context

import com.beltelio.common.models.StatisticsTopWorkout
import com.beltelio.common.models.StatisticsType
import com.beltelio.presentation.common.gridflow.GridLoadingWidgetViewCreator
import com.beltelio.presentation.features.statistics.TopWorkoutsCardView

class TopWorkoutsWidget : GridLoadingWidgetViewCreator<TopWorkoutsCardView, List<StatisticsTopWorkout>, Unit> {

    override val key: StatisticsType.TopWorkouts = StatisticsType.TopWorkouts
    override val spanCount: Int = 2

    override fun createView(context: Context): TopWorkoutsCardView {
        return TopWorkoutsCardView(context)
    }

    /**
     * Left empty, so an empty result leaves the card as it last was.
     */
    override fun showEmptyStateView(view: TopWorkoutsCardView) {
        // nothing to do
    }

    override fun showContentView(view: TopWorkoutsCardView, data: List<StatisticsTopWorkout>) {
        view.showContentView(data)
    }

    override fun showLoadingView(view: TopWorkoutsCardView, loadingData: Unit) {
        view.showLoadingView(loadingData)
    }
}
