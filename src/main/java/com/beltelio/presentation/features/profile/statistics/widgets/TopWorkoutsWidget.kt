/*
 * Connects TopWorkoutsCardView to the grid widget interface, forwarding content and loading calls
 * to the card. Empty handling is left to the card, which shows an empty-state item for an empty
 * list.
 */
package com.beltelio.presentation.features.profile.statistics.widgets

import android.content.Context
import com.beltelio.common.models.StatisticsTopWorkout
import com.beltelio.common.models.StatisticsType
import com.beltelio.presentation.common.gridflow.GridLoadingWidgetViewCreator
import com.beltelio.presentation.features.profile.statistics.TopWorkoutsCardView

class TopWorkoutsWidget : GridLoadingWidgetViewCreator<TopWorkoutsCardView, List<StatisticsTopWorkout>, Unit> {

    /**
     * A single fixed key, so the grid holds at most one top-workouts widget.
     */
    override val key: StatisticsType.TopWorkouts = StatisticsType.TopWorkouts
    override val spanCount: Int = 2

    override fun createView(context: Context) = TopWorkoutsCardView(context)

    override fun showContentView(view: TopWorkoutsCardView, data: List<StatisticsTopWorkout>) = view.showContentView(data)

    override fun showLoadingView(view: TopWorkoutsCardView, loadingData: Unit) = view.showLoadingView(loadingData)

    /**
     * Does nothing, as the card handles an empty list in its content path.
     */
    override fun showEmptyStateView(view: TopWorkoutsCardView) {
        // NOOP
    }
}
