/*
 * Abstract base fragment that shows a paged list in a grid, driven by a list view model;
 * subclasses supply the view model, adapter, sort types, empty-state resources and default filter.
 * When the view is created it seeds the filter and sort, sets up the grid, adapter and footer,
 * prepares the empty state, subscribes to the view model and wires the retry button. Only after
 * that does it ask the view model to load options. The load status then picks which one of the
 * list, no-results or no-network views is visible.
 */
package com.beltelio.presentation.features.lists

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.paging.map
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.common.state.LoadStatus
import com.beltelio.data.repositories.tasks.BaseOptions
import com.beltelio.presentation.common.ListChip
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.itemdecoration.GridItemDecoration
import com.beltelio.presentation.common.loadstatus.LoadStatusChildFragment
import com.beltelio.presentation.common.paging.PagingLoadStateAdapter
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.entities.lists.ListType
import com.beltelio.presentation.entities.lists.ListViewType
import com.beltelio.presentation.features.base.BaseDashboardFragment
import com.beltelio.presentation.features.navigation.NavigationActivity
import de.beltelio.app.beltelio.R
import java.lang.ref.WeakReference

abstract class SimpleListFragment<LIST_TYPE : ListType, OPTIONS : BaseOptions<*>, FRAGMENT : BaseDashboardFragment<NavigationActivity>>
    : LoadStatusChildFragment<NavigationActivity, FRAGMENT>() {

    abstract val listViewModel: BaseListViewModel<LIST_TYPE, *, *, OPTIONS>
    abstract val listAdapter: BasePagedListAdapter<LIST_TYPE>
    /**
     * Must not be empty: onViewCreated takes the first entry as the initial sort, and first()
     * throws on an empty list.
     */
    abstract val sortTypes: List<SortType>

    @get:StringRes
    abstract val noResultsTitle: Int

    @get:StringRes
    abstract val noResultsDescription: Int

    @get:DrawableRes
    abstract val noResultsImageRes: Int

    /**
     * Passed to initializeFilterSort when the view is created; the default is an empty FilterMap.
     */
    open val defaultFilter: FilterMap
        get() = FilterMap()

    override fun getViewLayoutId() = R.layout.fragment_list

    /**
     * Every observer is tied to viewLifecycleOwner, so the callbacks stop when the view is
     * destroyed, and requireView inside them always has a view.
     */
    private fun observeLoadingState() {
        // The result callback does nothing, so the options data itself is not used here.
        listViewModel.optionsLiveData.observeLoadStatus(
            this,
            result = {},
        )
        // The badge shows the filter map's size, so two entries in the map give a badge of 2.
        listViewModel.filterMapLiveData.observe(viewLifecycleOwner) { filterMap ->
            requireView().findViewById<ListChip>(R.id.layoutFilter).setBadgeCount(filterMap.size)
        }
        listViewModel.sortTypeLiveData.observe(viewLifecycleOwner) { sortType ->
            requireView().findViewById<ListChip>(R.id.txtSort).setText(sortType.titleRes)
        }
        listViewModel.getLoadStatusLiveData().observe(viewLifecycleOwner) { loadStatus ->
            switchResultsViews(loadStatus)
        }
        // submitData is given the fragment's own lifecycle, not the view lifecycle used by the
        // observers.
        listViewModel.listLiveData.observe(viewLifecycleOwner) { pagingData ->
            // Widen the paged items to ListType for the adapter
            listAdapter.submitData(lifecycle, pagingData.map { it })
        }
    }

    private fun setupClickListeners() {
        requireView().findViewById<TextView>(R.id.btnNetworkRetry).setOnClickListener {
            listViewModel.retryNetwork()
        }
    }

    private fun setupNoResultsUi() {
        Draw
            .loadVector(noResultsImageRes)
            .colorRes(R.color.gray_medium)
            .into(requireView().findViewById<ImageView>(R.id.imgNoResults))
        requireView().findViewById<TextView>(R.id.txtNoResultsTitle).setText(noResultsTitle)
    }

    /**
     * Exactly one of the three views is made visible for each status. A null or unlisted status
     * falls to the else branch and shows the list.
     */
    private fun switchResultsViews(loadStatus: LoadStatus<*>?) {
        val isVisibleNoResults: Boolean
        val isVisibleNoNetwork: Boolean
        val isShowList: Boolean
        when (loadStatus) {
            is LoadStatus.NotFound -> {
                // The description text is set only here, while the title and image are set once in
                // setupNoResultsUi.
                requireView().findViewById<TextView>(R.id.txtNoResultsDescription).setText(noResultsDescription)
                isVisibleNoResults = true
                isVisibleNoNetwork = false
                isShowList = false
            }
            is LoadStatus.Error -> {
                isVisibleNoResults = false
                isVisibleNoNetwork = true
                isShowList = false
            }
            is LoadStatus.Unauthorised -> {
                // The re-login request is skipped when controller is null, and the list stays
                // visible.
                controller?.askForReLogin()
                isVisibleNoResults = false
                isVisibleNoNetwork = false
                isShowList = true
            }
            else -> {
                isVisibleNoResults = false
                isVisibleNoNetwork = false
                isShowList = true
            }
        }
        requireView().findViewById<View>(R.id.layoutNoResults).isVisible = isVisibleNoResults
        requireView().findViewById<View>(R.id.layoutNoNetwork).isVisible = isVisibleNoNetwork
        requireView().findViewById<View>(R.id.list).isVisible = isShowList
    }

    override fun onResume() {
        super.onResume()
        // The parent keeps only a weak reference, so it does not keep this fragment alive.
        parent.currentFragment = WeakReference(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listViewModel.initializeFilterSort(defaultFilter, sortTypes.first())
        val columnCount = 2
        val gridLayoutManager = GridLayoutManager(requireView().findViewById<RecyclerView>(R.id.list).context, columnCount)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {

            // On tablets, normal items take 1 of the 2 columns and conversion cards take both; on
            // phones every item takes both, giving one column. The position check gives positions
            // past the adapter's items, such as the load-state footer, full width. With 10 items,
            // the footer sits at position 10, fails position < 10 and gets span 2.
            override fun getSpanSize(position: Int): Int {
                return if (deviceIsTablet && position < listAdapter.itemCount && listAdapter.getItemViewType(position) != ListViewType.CONVERSION_CARD.ordinal) 1 else columnCount
            }

        })
        val itemSpacing = dimen(if (deviceIsTablet) R.dimen.spacing_16 else R.dimen.spacing_12)
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = gridLayoutManager
        // Wrapping the adapter with a footer adds a row that shows the paging load state after the
        // items.
        requireView().findViewById<RecyclerView>(R.id.list).adapter = listAdapter.withLoadStateFooter(
            footer = PagingLoadStateAdapter()
        )
        requireView().findViewById<RecyclerView>(R.id.list).addItemDecoration(GridItemDecoration(itemSpacing))

        setupNoResultsUi()
        observeLoadingState()
        setupClickListeners()
        // Options load last, after the views, observers and retry listener are in place.
        listViewModel.loadOptions()
    }

}
