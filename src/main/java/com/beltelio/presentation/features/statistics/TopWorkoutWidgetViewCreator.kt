/*
 * Adapts TopWorkoutLayout to the grid widget contract: it creates the layout for a given key and
 * span count, and routes content or empty-state rendering to the layout's matching methods.
 */
package com.beltelio.presentation.features.statistics

import android.content.Context
import com.beltelio.common.models.StatisticsTopWorkout
import com.beltelio.presentation.common.gridflow.GridWidgetViewCreator

class TopWorkoutWidgetViewCreator(
    override val key: Any, override val spanCount: Int
) : GridWidgetViewCreator<TopWorkoutLayout, StatisticsTopWorkout> {

    override fun createView(context: Context): TopWorkoutLayout = TopWorkoutLayout(context = context)

    override fun showContentView(view: TopWorkoutLayout, data: StatisticsTopWorkout) {
        view.refreshData(data)
    }

    override fun showEmptyStateView(view: TopWorkoutLayout) {
        view.showEmptyState()
    }
}
