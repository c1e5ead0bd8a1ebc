/*
 * Adapts one top-workout entry to the grid widget interface: the grid creates a TopWorkoutLayout,
 * then fills it with a workout or switches it to its empty state.
 */
package com.beltelio.presentation.features.profile.statistics

import android.content.Context
import com.beltelio.common.models.StatisticsTopWorkout
import com.beltelio.presentation.common.gridflow.GridWidgetViewCreator

class TopWorkoutWidgetViewCreator(
    override val key: Any,
    override val spanCount: Int
) : GridWidgetViewCreator<TopWorkoutLayout, StatisticsTopWorkout> {

    override fun createView(context: Context): TopWorkoutLayout = TopWorkoutLayout(context)

    /**
     * Called by the grid with a non-null workout; a null slot goes to showEmptyStateView instead.
     */
    override fun showContentView(view: TopWorkoutLayout, data: StatisticsTopWorkout) = view.refreshData(data)

    override fun showEmptyStateView(view: TopWorkoutLayout) = view.showEmptyState()
}
