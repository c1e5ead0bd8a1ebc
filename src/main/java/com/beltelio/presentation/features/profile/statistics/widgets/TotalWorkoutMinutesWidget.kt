/*
 * Connects TotalWorkoutMinutesCardView to the grid widget interface, forwarding the minute total
 * and the Unit loading signal straight to the card.
 */
package com.beltelio.presentation.features.profile.statistics.widgets

import android.content.Context
import com.beltelio.common.models.StatisticsType
import com.beltelio.presentation.common.gridflow.GridLoadingWidgetViewCreator
import com.beltelio.presentation.features.profile.statistics.TotalWorkoutMinutesCardView

class TotalWorkoutMinutesWidget : GridLoadingWidgetViewCreator<TotalWorkoutMinutesCardView, Long, Unit> {

    /**
     * A fixed key, so the grid keeps only one workout-minutes widget and updates it in place.
     */
    override val key: StatisticsType.WorkoutMinutes = StatisticsType.WorkoutMinutes
    override val spanCount: Int = 2

    override fun createView(context: Context) = TotalWorkoutMinutesCardView(context)

    override fun showContentView(view: TotalWorkoutMinutesCardView, data: Long) = view.showContentView(data)

    override fun showLoadingView(view: TotalWorkoutMinutesCardView, loadingData: Unit) = view.showLoadingView(loadingData)

    /**
     * Does nothing, so an empty result leaves the card showing "0" or its last value.
     */
    override fun showEmptyStateView(view: TotalWorkoutMinutesCardView) {
        // NOOP
    }
}
