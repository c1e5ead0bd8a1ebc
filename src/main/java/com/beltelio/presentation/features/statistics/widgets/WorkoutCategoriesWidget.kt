/*
 * Plugs CategoriesCardView into the grid's loading widget contract under the workout-category key,
 * with a span count of 2; loading carries no data and category data is handed to the view
 * unchanged.
 */
package com.beltelio.presentation.features.statistics.widgets

import android.content.Context

import com.beltelio.common.models.StatisticsCategoryData
import com.beltelio.common.models.StatisticsType
import com.beltelio.presentation.common.gridflow.GridLoadingWidgetViewCreator
import com.beltelio.presentation.features.statistics.CategoriesCardView

class WorkoutCategoriesWidget : GridLoadingWidgetViewCreator<CategoriesCardView, StatisticsCategoryData, Unit> {

    override val key: StatisticsType.WorkoutCategory = StatisticsType.WorkoutCategory
    override val spanCount: Int = 2

    override fun createView(context: Context): CategoriesCardView {
        return CategoriesCardView(context)
    }

    /**
     * Does nothing, so when there is no data the card stays in whatever state it was last put in.
     */
    override fun showEmptyStateView(view: CategoriesCardView) {
        // nothing to do
    }

    override fun showContentView(view: CategoriesCardView, data: StatisticsCategoryData) {
        view.showContentView(data)
    }

    override fun showLoadingView(view: CategoriesCardView, loadingData: Unit) {
        view.showLoadingView(loadingData)
    }
}
