/*
 * Lets the grid build a TopCategoryLayout for each WorkoutCategory and fill it through
 * refreshData. The key and span count are passed in unchanged. The empty-state hook does nothing,
 * so the view keeps whatever it last showed.
 */
package com.beltelio.presentation.features.profile.statistics

import android.content.Context
import com.beltelio.common.models.WorkoutCategory
import com.beltelio.presentation.common.gridflow.GridWidgetViewCreator

class TopCategoryWidgetViewCreator(override val key: Any,
                                   override val spanCount: Int)
    : GridWidgetViewCreator<TopCategoryLayout, WorkoutCategory> {

    override fun createView(context: Context) =
            TopCategoryLayout(context)

    override fun showContentView(view: TopCategoryLayout,
                                 data: WorkoutCategory) {
        view.refreshData(data)
    }

    override fun showEmptyStateView(view: TopCategoryLayout) {}
}
