/*
 * Forwards a category filter tap to the callback as one event.
 */
package com.beltelio.presentation.features.home

import com.beltelio.compose.misc.Callback

internal class HomeContentCategoryFilterClick(
    private val callback: Callback<HomeEvent>,
) : (HomeViewData.Section.CategoryFilters.Filter, Int) -> Unit {
    /**
     * filterIndex is passed through as given, and nothing here checks its range against the filter
     * list.
     */
    override fun invoke(
        filter: HomeViewData.Section.CategoryFilters.Filter,
        filterIndex: Int
    ) {
        callback.submit(HomeEvent.OpenWorkoutListFromCategoryFilter(filter, filterIndex))
    }
}
