/*
 * Plugs TopCategoryLayout into the grid flow. It creates one layout per cell and pushes a
 * WorkoutCategory into it. key and spanCount are stored exactly as given, and the empty state
 * leaves the view unchanged.
 */
package com.beltelio.presentation.features.statistics

import android.content.Context
import com.beltelio.common.models.WorkoutCategory
import com.beltelio.presentation.common.gridflow.GridWidgetViewCreator

class TopCategoryWidgetViewCreator(
    override val key: Any,
    override val spanCount: Int,
) : GridWidgetViewCreator<TopCategoryLayout, WorkoutCategory> {

    override fun showEmptyStateView(view: TopCategoryLayout) {
    }

    override fun createView(context: Context): TopCategoryLayout {
        return TopCategoryLayout(context)
    }

    override fun showContentView(view: TopCategoryLayout, data: WorkoutCategory) {
        view.refreshData(data)
    }
}
