/*
 * Shows the user's benchmarks in a two-column grid, and switches between loading, error, empty and
 * content views based on the load status from a view model. onViewCreated sets up the toolbar, the
 * grid, the status collector and a home menu provider. onResume tracks the screen and fetches
 * again, so the list reloads each time the screen comes back. Results go from the view model's
 * state flow into the adapter, and a tap on an item comes back through the click listener to open
 * that benchmark's chart.
 */
package com.beltelio.presentation.features.progress.measurement

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.beltelio.common.models.UserBenchmark
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.extensions.setHorizontalPadding
import com.beltelio.presentation.common.extensions.trackScreenView
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.itemdecoration.GridItemDecoration
import com.beltelio.presentation.common.menuprovider.HomeMenuProvider
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.presentation.features.progress.ProgressScreenTracking
import com.beltelio.presentation.features.progress.progressTracking
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentUserBenchmarksBinding

class UserBenchmarksFragment :
    Fragment(R.layout.fragment_user_benchmarks), UserBenchmarksClickListener {

    private val userBenchmarksViewModel: UserBenchmarksViewModel by viewModel {
        provideUserBenchmarksViewModel()
    }
    private val tracking: ProgressScreenTracking by progressTracking(this)

    private val binding by viewBinding(FragmentUserBenchmarksBinding::bind)
    /**
     * The lambda navigates up. The provider is added in onViewCreated, bound to the view lifecycle
     * at RESUMED, so it is removed along with the view.
     */
    private val homeMenuProvider = HomeMenuProvider { findNavController().navigateUp() }
    /**
     * The adapter is a fragment field and outlives each view, which is why the grid detaches it
     * when the view is destroyed.
     */
    private val userBenchmarksAdapter = UserBenchmarksAdapter(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setupToolbar(this, requireActivity() as AppCompatActivity)
            setupGridRecyclerView(this)
            setupObservers()
            requireActivity().addMenuProvider(
                homeMenuProvider,
                viewLifecycleOwner,
                Lifecycle.State.RESUMED
            )
        }
    }

    /**
     * Fetching here rather than in onViewCreated also reloads the list after the user returns from
     * the chart screen.
     */
    override fun onResume() {
        super.onResume()
        trackScreenView()
        refresh()
    }

    fun refresh() {
        userBenchmarksViewModel.fetchUserBenchmarks()
    }

    override fun onUserBenchmarkClicked(userBenchmark: UserBenchmark) {
        // The benchmark title is tracked before navigating, so a navigation failure still leaves
        // the tap recorded.
        tracking.trackSeeBenchmark(userBenchmark.benchmarkTitle)
        findNavController().navigate(
            NavigationGraphDirections.toUserBenchmarksChart(
                userBenchmark
            )
        )
    }

    private fun setupToolbar(binding: FragmentUserBenchmarksBinding, controller: AppCompatActivity) {
        controller.setSupportActionBar(binding.toolbar)
        controller.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The home button is enabled only on non-tablet devices, while the up indicator is shown
        // on both.
        controller.supportActionBar?.setHomeButtonEnabled(!deviceIsTablet)
        controller.setHomeAsCloseBlack()
    }

    private fun setupGridRecyclerView(binding: FragmentUserBenchmarksBinding) {
        with(binding.listUserBenchmarks) {
            // Only phones get 16dp of side padding; tablets keep the padding set in the layout.
            if (!deviceIsTablet) setHorizontalPadding(dp(16))
            adapter = userBenchmarksAdapter
            // Clearing the adapter on the view's ON_DESTROY removes the old RecyclerView's link to
            // the long-lived adapter.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) adapter = null
            })
            // Two equal columns, with 12dp between items both ways.
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(
                GridItemDecoration(
                    verticalSpacing = dp(12),
                    horizontalSpacing = dp(12)
                )
            )
        }
    }

    private fun setupObservers() {
        // Collection pauses while the view is below STARTED and resumes when it starts again.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            userBenchmarksViewModel.userBenchmarksStateFlow.collect {
                when (it) {
                    is LoadStatus.Error -> showErrorView { refresh() }
                    // Idle leaves the currently shown state view unchanged.
                    LoadStatus.Idle -> {}
                    LoadStatus.Loading -> showLoadingView()
                    is LoadStatus.Result -> {
                        // An empty result shows the no-data layout, and the adapter keeps whatever
                        // items it had before.
                        if (it.data.isNotEmpty()) {
                            showContentView()
                            userBenchmarksAdapter.setUserBenchmarks(it.data)
                        } else {
                            showNoDataView()
                        }
                    }
                    LoadStatus.Unauthorised -> { askForReLogin() }
                    // NotFound is handled like an error; its retry button calls refresh to fetch
                    // again.
                    LoadStatus.NotFound -> showErrorView { refresh() }
                }
            }
        }
    }

    /**
     * If the host activity is not a BaseActivity, nothing happens.
     */
    private fun askForReLogin() {
        (activity as? BaseActivity)?.askForReLogin()
    }

    private fun showContentView() {
        binding.showView(binding.listUserBenchmarks)
    }

    private fun showErrorView(onRetry: () -> Unit) {
        with(binding) {
            // Each error replaces the retry listener, so only the latest onRetry runs.
            viewError.btnRetry.setOnClickListener { onRetry() }
            showView(binding.viewError.root)
        }
    }

    private fun showLoadingView() {
        binding.showView(binding.viewLoading.root)
    }

    private fun showNoDataView() {
        binding.showView(binding.layoutNoData)
    }

    // Only the given state view stays visible; the others are made invisible.
    private fun FragmentUserBenchmarksBinding.showView(view: View) {
        layoutViewState.children.forEach {
            // isInvisible uses INVISIBLE rather than GONE, so hidden state views keep their space
            // in the layout.
            it.isInvisible = it != view
        }
    }
}
