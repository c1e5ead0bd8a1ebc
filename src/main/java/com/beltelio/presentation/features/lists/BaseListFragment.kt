/*
 * Gives list screens a filter bar with a filter chip and a sort chip, plus search and filter state
 * that live in the shared list view model. The filter chip opens the subclass's filter screen by
 * its navigation action id, and the sort chip shows a bottom sheet of sort types. Each search,
 * filter opening and sort choice is passed to the subclass's abstract tracking hooks. All view
 * lookups go through requireView(), so these methods only work between onViewCreated and the
 * view's destruction.
 */
package com.beltelio.presentation.features.lists

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.data.repositories.tasks.BaseOptions
import com.beltelio.presentation.common.ListChip
import com.beltelio.presentation.common.SelectorBottomSheet
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.navigateFullScreen
import com.beltelio.presentation.entities.lists.ListType
import com.beltelio.presentation.features.base.BaseDashboardFragment
import com.beltelio.presentation.features.navigation.NavigationActivity
import de.beltelio.app.beltelio.R

abstract class BaseListFragment<LIST_TYPE : ListType, OPTIONS : BaseOptions<*>, FRAGMENT : BaseDashboardFragment<NavigationActivity>> :
    SimpleListFragment<LIST_TYPE, OPTIONS, FRAGMENT>() {

    abstract fun trackOpenFilter()
    abstract fun trackUseSortingOptions(sortType: SortType)
    abstract fun trackSearch(query: String)

    abstract val openFilterNavigationActionId: Int

    val filterBarLayout get() = requireView().findViewById<View>(R.id.layoutFilterBar)

    /**
     * A null map and an empty map both count as no filter.
     */
    fun hasFilter(): Boolean {
        val filterMap = listViewModel.filterMapLiveData.value
        return (filterMap?.size ?: 0) > 0
    }

    fun clearFilter() {
        // Sets a new empty map, so observers of the filter LiveData see the change and hasFilter()
        // becomes false.
        listViewModel.filterMapLiveData.value = FilterMap()
    }

    fun clearSearch() {
        // Null is what noResultsDescription reads as "no search", so an empty string from
        // doSearch("") would still pick the search text.
        listViewModel.searchQueryLiveData.value = null
    }

    fun doSearch(query: String) {
        listViewModel.searchQueryLiveData.value = query
        trackSearch(query)
    }

    fun getSearchText(): String? {
        return listViewModel.searchQueryLiveData.value
    }

    override val noResultsDescription: Int
        get() = when (getSearchText()) {
            null -> com.beltelio.shared.R.string.no_filter_description
            else -> com.beltelio.shared.R.string.no_search_description
        }

    private fun setupFilterClickListeners() {
        requireView().findViewById<ListChip>(R.id.layoutFilter).setOnClickListener {
            trackOpenFilter()
            findNavController().navigateFullScreen(openFilterNavigationActionId)
        }
        requireView().findViewById<ListChip>(R.id.txtSort).setOnClickListener {
            val items = sortTypes.map { getString(it.titleRes) }
            // The index is -1 when the current sort is null or not in sortTypes.
            val selectedIndex = sortTypes.indexOf(listViewModel.sortTypeLiveData.value)
            SelectorBottomSheet(context = it.context, titleRes = R.string.sort_by, items = items, selectedIndex = selectedIndex) { index ->
                listViewModel.updateSort(sortTypes[index])
                trackUseSortingOptions(sortTypes[index])
            }.show()
        }
    }

    fun addBottomPadding(isAdditionalButton: Boolean) {
        // For example, with an extra button the list gets 100 dp of bottom padding so the last
        // rows are not covered; otherwise it gets the standard material margin.
        val newPadding = if (isAdditionalButton) dp(100) else dimen(R.dimen.material_margin)
        requireView().findViewById<RecyclerView>(R.id.list).setPaddingRelative(
            requireView().findViewById<RecyclerView>(R.id.list).paddingStart,
            requireView().findViewById<RecyclerView>(R.id.list).paddingTop,
            requireView().findViewById<RecyclerView>(R.id.list).paddingEnd,
            newPadding
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removes the list's top padding and keeps its start, end and bottom padding.
        requireView().findViewById<RecyclerView>(R.id.list).setPaddingRelative(
            requireView().findViewById<RecyclerView>(R.id.list).paddingStart,
            0,
            requireView().findViewById<RecyclerView>(R.id.list).paddingEnd,
            requireView().findViewById<RecyclerView>(R.id.list).paddingBottom
        )
        requireView().findViewById<View>(R.id.layoutFilterBar).visibility = View.VISIBLE

        // Runs after super.onViewCreated, because requireView() throws before the view exists.
        setupFilterClickListeners()
    }
}
