/*
 * Connects CategoriesCardView to the grid widget interface, forwarding category data and the Unit
 * loading signal to the card.
 */
package com.beltelio.presentation.features.profile.statistics.widgets

import android.content.Context
import com.beltelio.common.models.StatisticsCategoryData
import com.beltelio.common.models.StatisticsType
import com.beltelio.presentation.common.gridflow.GridLoadingWidgetViewCreator
import com.beltelio.presentation.features.profile.statistics.CategoriesCardView

class WorkoutCategoriesWidget : GridLoadingWidgetViewCreator<CategoriesCardView, StatisticsCategoryData, Unit> {

    /**
     * A fixed key, so repeated updates reach the same single category widget.
     */
    override val key: StatisticsType.WorkoutCategory = StatisticsType.WorkoutCategory
    override val spanCount: Int = 2

    override fun createView(context: Context) = CategoriesCardView(context)

    override fun showContentView(view: CategoriesCardView, data: StatisticsCategoryData) = view.showContentView(data)

    override fun showLoadingView(view: CategoriesCardView, loadingData: Unit) = view.showLoadingView(loadingData)

    /**
     * Does nothing, leaving the card with whichever content or loading state it last showed.
     */
    override fun showEmptyStateView(view: CategoriesCardView) {
        // NOOP
    }
}
