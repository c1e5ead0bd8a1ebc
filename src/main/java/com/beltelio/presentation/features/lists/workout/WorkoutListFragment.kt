/*
 * Shows a paged, searchable and filterable workout list and routes its clicks to downloads,
 * favorites, detail, player and premium screens. Two collectors started in the constructor drive
 * the screen: the view model's state feeds the filter chips, the clear-search button and the list
 * adapter, and a Finish state navigates up, while the adapter's load states switch between list,
 * empty, progress and no-internet layouts. SearchManager callbacks collapse or expand the app bar
 * and push the query to the view model. They also rebuild the filter direction so the filter
 * screen opens with the current query.
 */
package com.beltelio.presentation.features.lists.workout

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.core.networkerrors.NoInternetConnection
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.delegates.FragmentViewBindingDelegate
import com.beltelio.presentation.common.extensions.color
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.setHorizontalPadding
import com.beltelio.presentation.common.extensions.visibility
import com.beltelio.presentation.common.itemdecoration.LinearItemDecoration
import com.beltelio.presentation.common.setIconTint
import com.beltelio.presentation.common.workout.WorkoutListClickListener
import com.beltelio.presentation.features.appbar.collapseAppBar
import com.beltelio.presentation.features.appbar.expandAppBar
import com.beltelio.presentation.features.base.navGraphViewModels
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.lists.SearchManager
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.presentation.features.videoplayer.PlayerNavigator
import com.beltelio.presentation.features.workout.WorkoutListAdapter
import com.beltelio.presentation.features.workout.WorkoutListState
import com.beltelio.presentation.features.workout.WorkoutListViewModel
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentWorkoutListBinding
import kotlin.math.max
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

class WorkoutListFragment :
    Fragment(R.layout.fragment_workout_list),
    WorkoutListClickListener,
    SearchManager.SearchCallback {

    private val listViewModel: WorkoutListViewModel by navGraphViewModels(R.id.workoutListFragment)

    private val binding: FragmentWorkoutListBinding by FragmentViewBindingDelegate(FragmentWorkoutListBinding::class.java, this)
    private val args: WorkoutListFragmentArgs by navArgs()
    private val adapter = WorkoutListAdapter(this)
    /**
     * Each chip's removal callback hands that chip's filter straight to the view model, which is
     * expected to emit a new Result with the updated chip list.
     */
    private val filterChipAdapter =
        WorkoutListFilterChipAdapter { listViewModel.removeFilter(it) }

    private lateinit var playerNavigator: PlayerNavigator
    private val searchManager = SearchManager(this)

    /**
     * One-shot flag: clearSearch sets it before collapsing the action view, and searchClosed
     * consumes and resets it, skipping the list re-show for that single close.
     */
    private var clearingFilters = false
    /**
     * Target of the filter chip, rebuilt on every search or clear so the filter screen receives
     * the current query; it starts with no query.
     */
    private var filtersDirection: NavDirections =
        WorkoutListFragmentDirections.toFilter(query = null)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_workout_list, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val search = menu.findItem(R.id.search).setIconTint(color(R.color.gray_dark))
        (search.actionView as SearchView).setMaxWidth(Int.MAX_VALUE)

        searchManager.swap(search)

        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is handled like back: the view model clears its filters first, and the actual
        // navigateUp happens only once it emits Finish.
        if (item.itemId == android.R.id.home) {
            listViewModel.clearFiltersAndFinish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        (lifecycleActivity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        playerNavigator = PlayerNavigator(view.context)

        binding.layoutNoInternet.setOnButtonClickListener { adapter.retry() }

        binding.chipFilter.setOnClickListener { navigateToFilter() }
        binding.btnClearSearch.setOnClickListener { clearSearch() }

        binding.recyclerViewFilters.adapter = filterChipAdapter
        // The 8 dp gap between filter chips is converted to pixels once here.
        val m8 = binding.dp(8)
        binding.recyclerViewFilters.addItemDecoration(LinearItemDecoration(m8))

        binding.setAdapter(adapter)
        binding.setPadding()

        // A filter argument is applied only when one was passed, while the sorting argument is
        // applied every time the view is created.
        args.filter?.let {
            listViewModel.setupArgumentFilter(it)
        }
        listViewModel.selectSorting(args.sorting)

        // The callback is bound to the view lifecycle, so it is removed with the view and does not
        // outlive it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            listViewModel.clearFiltersAndFinish()
        }
    }

    /**
     * Both collectors are launched once per fragment instance, not per view, and launchWhenStarted
     * keeps them suspended while the fragment is below STARTED.
     */
    init {
        lifecycleScope.launchWhenStarted { collectPagedListState() }
        lifecycleScope.launchWhenStarted { collectLoadState() }
    }

    override fun onResume() {
        super.onResume()

        (lifecycleActivity as? AppCompatActivity)?.let {
            App.instance.injection.tracking.screenTracking(it, this)
        }
    }

    override fun searchClosed() {
        binding.collapsingToolbar.expandAppBar(binding.appBarLayout)
        binding.chips.isVisible = true

        // After clearSearch, the list's visibility is left to the load-state collector instead of
        // being forced visible.
        if (clearingFilters)
            clearingFilters = false
        else
            binding.layoutRecyclerView.isVisible = true
    }

    override fun searchOpened() {
        binding.collapsingToolbar.collapseAppBar(binding.appBarLayout)
        binding.chips.isVisible = false
        binding.layoutRecyclerView.isVisible = false
    }

    override fun doSearch(query: String) {
        // An empty query becomes null, so clearing the text is treated the same as having no
        // search at all.
        val newQuery = query.ifEmpty { null }
        filtersDirection =
            WorkoutListFragmentDirections.toFilter(query = newQuery)
        listViewModel.setQuery(newQuery)

        hideKeyboard()
    }

    override fun onDownloadWorkoutClicked(workoutId: Long) {
        listViewModel.addDownload(requireContext(), workoutId)
    }

    override fun onFavoriteClicked(workoutId: Long) {
        listViewModel.favoriteWorkout(workoutId)
    }

    override fun onOpenDetailClicked(workoutId: Long, userWorkoutId: Long) {
        findNavController().navigate(NavigationGraphDirections.toWorkoutDetail(workoutId))
    }

    override fun onOpenGoPremiumClicked() {
        requireActivity().navigateToGoPremium(TrackingPosition.WORKOUT_LIST)
    }

    override fun onOpenVideoClicked(workoutId: Long, userWorkoutId: Long) {
        playerNavigator.openPlayer(workoutId, userWorkoutId)
    }

    override fun onPauseDownloadClicked() {
        listViewModel.pauseDownload(requireContext())
    }

    override fun onRemoveWorkoutFromDownloads(workoutId: Long) {
        listViewModel.removeDownload(requireContext(), workoutId)
    }

    override fun onResumeDownloadClicked() {
        listViewModel.resumeDownload(requireContext())
    }

    private fun hideKeyboard() {
        (requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager).hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Collect the list of workouts from the [WorkoutListViewModel]
     */
    private suspend fun collectPagedListState() {
        // collectLatest cancels the block still running for an older state, including a suspended
        // submitData, as soon as a newer state arrives.
        listViewModel.workoutListState.collectLatest { mode ->
            when(mode) {
                is WorkoutListState.Result -> {
                    binding.btnClearSearch.animateVisibility(mode.queryIsActive)
                    filterChipAdapter.setNewFilters(mode.activeFilters)
                    adapter.submitData(mode.pagingData)
                }
                // Only Result and Finish are acted on; every other state is ignored.
                WorkoutListState.Finish -> findNavController().navigateUp()
                else -> {}
            }
        }
    }

    /**
     * Collect the load state being emitted by the [adapter]
     */
    private suspend fun collectLoadState() {
        // The first load state is dropped, so the layouts are not switched for the value already
        // present before any load has run.
        adapter.loadStateFlow.drop(1).collect { combinedLoadStates ->
            val loadState = combinedLoadStates.source.refresh
            // "No data" means the refresh has finished, appending has reached the end and the
            // adapter holds zero items, e.g. a query or filter set that matches nothing.
            val noData = loadState.notLoading &&
                combinedLoadStates.append.endOfPaginationReached && adapter.itemCount == 0
            binding.layoutNoData.visibility = if (noData) View.VISIBLE else View.GONE
            binding.layoutRecyclerView.visibility = if (noData) View.GONE else View.VISIBLE
            // Visibility follows the source refresh state: a loading refresh shows the progress
            // bar.
            binding.progressBar.visibility = if (loadState.isLoading) View.VISIBLE else View.GONE
            // Only a NoInternetConnection error shows the retry layout; any other error hides it
            // along with the progress bar and leaves the list visible.
            binding.layoutNoInternet.visibility =
                if (loadState.errorOrNull is NoInternetConnection) View.VISIBLE else View.GONE
        }
    }

    private fun navigateToFilter() {
        findNavController().navigate(filtersDirection)
        App.instance.injection.tracking.workoutOpenFilter()
    }

    private fun clearSearch() {
        // The flag is set before collapseActionView so that the resulting close sees it.
        clearingFilters = true
        filtersDirection = WorkoutListFragmentDirections.toFilter(query = null)
        listViewModel.setQuery(null)
        binding.toolbar.collapseActionView()
    }

    private fun View.animateVisibility(toVisible: Boolean) {
        // Runs for 300 ms; the listener then fixes the final state as VISIBLE or GONE.
        this.animate()
            .setDuration(300)
            .visibility(toVisible)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    visibility = if(toVisible) {
                        View.VISIBLE
                    } else View.GONE
                }
                // A cancelled animation is ignored, so the listener sets no final visibility in
                // that case.
                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = Unit
            }).start()
    }
}

private val LoadState.notLoading: Boolean
    get() {
      // Is true only for the NotLoading state.
      return this is LoadState.NotLoading
    }

private val LoadState.isLoading: Boolean
    get() {
      // Is true only while a load is in progress.
      return this is LoadState.Loading
    }

/**
 * Gives the throwable for an Error state and null for every other state.
 */
private val LoadState.errorOrNull: Throwable?
    get() = (this as? LoadState.Error)?.error

private fun FragmentWorkoutListBinding.setAdapter(
    adapter: WorkoutListAdapter,
) {
  layoutRecyclerView.apply {
    addItemDecoration(LinearItemDecoration(dimen(R.dimen.spacing_12)))
    this.adapter = adapter
    // With no item animator, paging updates replace rows without change animations.
    itemAnimator = null
  }
}

/**
 * Centres the content column on wide screens. The padding is (rootWidth − tablet_dashboard_width)
 * / 2, but never less than default_margin. For example, a 1200 px root with an 800 px dashboard
 * width gives 200. A 400 px root gives −200, so default_margin wins.
 */
private fun FragmentWorkoutListBinding.setPadding() {
  val root = root
  // Width is zero before layout, so the computation is deferred to the first layout change unless
  // a valid layout already exists.
  if (!ViewCompat.isLaidOut(root) || root.isLayoutRequested) {
    root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
      override fun onLayoutChange(
          view: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int,
      ) {
        // The listener removes itself first so the padding is computed once, not on every later
        // relayout.
        view.removeOnLayoutChangeListener(this)
        val padding =
          max((view.width - view.dimen(R.dimen.tablet_dashboard_width)) / 2, view.dimen(com.beltelio.shared.R.dimen.default_margin))
        layoutRecyclerView.setHorizontalPadding(
            padding
        )
        // The filter list gets the padding only at its end, while the chip row below gets it only
        // at its start.
        recyclerViewFilters.setPaddingRelative(
            recyclerViewFilters.paddingStart,
            recyclerViewFilters.paddingTop,
            padding,
            recyclerViewFilters.paddingBottom,
        )
        chips.setPaddingRelative(
            padding,
            chips.paddingTop,
            chips.paddingEnd,
            chips.paddingBottom,
        )
      }
    })
  } else {
    // The root is already laid out, so its current width is used right away.
    val padding =
      max((root.width - root.dimen(R.dimen.tablet_dashboard_width)) / 2, root.dimen(com.beltelio.shared.R.dimen.default_margin))
    layoutRecyclerView.setHorizontalPadding(
        padding
    )
    recyclerViewFilters.setPaddingRelative(
        recyclerViewFilters.paddingStart,
        recyclerViewFilters.paddingTop,
        padding,
        recyclerViewFilters.paddingBottom,
    )
    chips.setPaddingRelative(
        padding,
        chips.paddingTop,
        chips.paddingEnd,
        chips.paddingBottom,
    )
  }
}
