/*
 * Shows the user's milestones as a two-column grid of cards, with a loading, error, empty or
 * content state on screen at a time. onViewCreated sets up the toolbar, then the grid, then a
 * collector on the view model's state flow. onResume asks the view model to fetch, and each load
 * status that arrives picks which child of the state container stays visible. Tapping a card opens
 * the chart screen for that milestone, and an Unauthorised status hands control to the host
 * activity's re-login flow.
 */
package com.beltelio.presentation.features.profile.measurement

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.beltelio.common.models.UserMilestone
import com.beltelio.common.state.LoadStatus
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.extensions.setHorizontalPadding
import com.beltelio.presentation.common.itemdecoration.GridItemDecoration
import com.beltelio.presentation.features.profile.UserMilestonesViewModel
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentUserMilestonesBinding
import kotlinx.coroutines.flow.collect

class UserMilestonesFragment : Fragment(R.layout.fragment_user_milestones), UserMilestonesClickListener {

    private val userMilestonesViewModel: UserMilestonesViewModel by viewModels { App.getInstance().injection.viewModelFactory }

    private val binding: FragmentUserMilestonesBinding by viewBinding(FragmentUserMilestonesBinding::bind)

    /**
     * setHasOptionsMenu is what routes the toolbar's home button to onOptionsItemSelected. The
     * home icon is shown only on phones, and its image is set to a black close icon.
     */
    private fun setupToolbar(binding: FragmentUserMilestonesBinding, controller: AppCompatActivity) = with(binding) {
        setHasOptionsMenu(true)
        controller.setSupportActionBar(toolbar)
        controller.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        controller.supportActionBar?.setDisplayShowHomeEnabled(!deviceIsTablet)
        setHomeAsCloseBlack(controller)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home button navigates up and consumes the event by returning true. Other items
            // fall through to the default handling.
            android.R.id.home -> {
                findNavController().navigateUp()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be an AppCompatActivity, because this cast fails otherwise.
        setupToolbar(binding, requireActivity() as AppCompatActivity)
        setupGridRecyclerView(binding)
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the chart screen fetches the milestones again.
        refresh()
        (activity as? AppCompatActivity)?.let {
            App.getInstance().injection.tracking()
                .screenTracking(it, this)
        }
    }

    fun refresh() {
        userMilestonesViewModel.fetchUserMilestones()
    }

    /**
     * Created with the fragment, so it outlives each view and keeps this fragment as its click
     * listener.
     */
    private val userMilestonesAdapter = UserMilestonesAdapter(this)

    private fun setupGridRecyclerView(binding: FragmentUserMilestonesBinding) = with(binding) {
        val spanCount = 2
        // Cells are spaced 12dp apart in both directions. Phones also get 16dp of side padding on
        // the list.
        val verticalMargin = listUserMilestones.dp(12)
        val horizontalMarginSize = listUserMilestones.dp(12)

        // Tablets keep the padding from the layout
        if (!listUserMilestones.deviceIsTablet) {
            listUserMilestones.setHorizontalPadding(listUserMilestones.dp(16))
        }
        listUserMilestones.adapter = userMilestonesAdapter
        // Clearing the adapter when the view is destroyed detaches the long-lived adapter from a
        // RecyclerView that is going away.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) listUserMilestones.adapter = null
        })
        listUserMilestones.layoutManager = GridLayoutManager(listUserMilestones.context, spanCount)

        listUserMilestones.addItemDecoration(GridItemDecoration(verticalMargin, horizontalMarginSize))
    }

    override fun onUserMilestoneCardClicked(userMilestone: UserMilestone) {
        findNavController()
            .navigate(UserMilestonesFragmentDirections.toUserMilestonesChart(userMilestone))
    }

    private fun setupObservers() {
        // Collection is bound to the view lifecycle. It is suspended below STARTED and cancelled
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            userMilestonesViewModel.userMilestonesStateFlow.collect { loadStatus ->
                when {
                    // Both Error and NotFound show the error view, and its retry button starts a
                    // new fetch.
                    loadStatus is LoadStatus.Error || loadStatus == LoadStatus.NotFound -> {
                        showErrorView {
                            refresh()
                        }
                    }
                    loadStatus == LoadStatus.Loading -> {
                        showLoadingView()
                    }
                    // Idle matches this branch but changes nothing, so whichever view was shown
                    // before stays visible.
                    loadStatus == LoadStatus.Idle || loadStatus is LoadStatus.Result<*> -> {
                        if (loadStatus is LoadStatus.Result<*>) {
                            val result = loadStatus.data as List<UserMilestone>
                            // A non-empty list shows the grid and hands the items to the adapter.
                            // An empty list shows the no-data layout instead.
                            if (result.isNotEmpty()) {
                                showContentView()
                                userMilestonesAdapter.setUserMilestones(result)
                            } else {
                                showNoDataView()
                            }
                        }
                        if (loadStatus is LoadStatus.Error) {
                            loadStatus.error
                            showErrorView {
                                refresh()
                            }
                        }
                    }
                    // Any other status matches no branch and is ignored.
                    loadStatus == LoadStatus.Unauthorised -> {
                        askForReLogin()
                    }
                }
            }
        }
    }

    private fun showErrorView(onRetry: () -> Unit) = with(binding) {
        // Replaces any earlier retry listener, so a tap runs only the latest callback.
        viewError.btnRetry.setOnClickListener { onRetry() }
        showView(viewError.root)
    }

    private fun showLoadingView() =
        showView(binding.viewLoading.root)

    private fun showContentView() =
        showView(binding.listUserMilestones)

    private fun showNoDataView() =
        showView(binding.layoutNoData)

    /**
     * Sets every other child of the state container to INVISIBLE, which keeps its layout space.
     * The given view must be a direct child of that container; otherwise every child is hidden.
     */
    private fun showView(view: View) = with(binding) {
        layoutViewState.children.forEach { child ->
            child.isInvisible = (child != view)
        }
    }

    /**
     * Does nothing if the host is not a BaseActivity.
     */
    private fun askForReLogin() {
        (activity as? BaseActivity)?.askForReLogin()
    }

    /**
     * Only calls super. When collection starts and stops is controlled by launchWhenStarted, not
     * by this method.
     */
    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
