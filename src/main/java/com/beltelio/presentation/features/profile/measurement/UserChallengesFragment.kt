/*
 * Shows the user's challenges in a two-column grid and switches one state container between
 * loading, error, empty and content views as the view model's load status changes. onViewCreated
 * sets up the toolbar and the grid, then starts collecting the status flow. onResume asks for a
 * fetch, and the result comes back through that collector rather than directly. Tapping a card
 * opens the chart for that challenge, and an unauthorised status hands control to the host
 * activity's re-login prompt.
 */
package com.beltelio.presentation.features.profile.measurement

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.beltelio.common.models.UserChallenge
import com.beltelio.common.state.LoadStatus.Error
import com.beltelio.common.state.LoadStatus.Idle
import com.beltelio.common.state.LoadStatus.Loading
import com.beltelio.common.state.LoadStatus.NotFound
import com.beltelio.common.state.LoadStatus.Result
import com.beltelio.common.state.LoadStatus.Unauthorised
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.base.BaseActivity
import com.beltelio.presentation.common.delegates.FragmentViewBindingDelegate
import com.beltelio.presentation.common.deviceIsTablet
import com.beltelio.presentation.common.extensions.deviceIsTablet
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.setHomeAsCloseBlack
import com.beltelio.presentation.common.extensions.setHorizontalPadding
import com.beltelio.presentation.common.itemdecoration.GridItemDecoration
import com.beltelio.presentation.features.profile.UserChallengesViewModel
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentUserChallengesBinding
import kotlinx.coroutines.flow.collect

class UserChallengesFragment :
    Fragment(R.layout.fragment_user_challenges),
    UserChallengesClickListener {

    /**
     * Built by the app-wide factory from the injection container and scoped to this fragment, so
     * it outlives view recreation.
     */
    private val userChallengesViewModel: UserChallengesViewModel by viewModels {
        App.instance.injection.viewModelFactory
    }

    /**
     * Bound to this fragment's view; every show helper reads it, so they must only run while the
     * view exists.
     */
    private val binding by FragmentViewBindingDelegate(FragmentUserChallengesBinding::class.java, this)

    /**
     * Created once per fragment instance and outlives each view, which is why the grid detaches it
     * when the view is destroyed.
     */
    private val userChallengesAdapter = UserChallengesAdapter(this)

    /**
     * Does nothing when the host is not a BaseActivity.
     */
    private fun askForReLogin() {
        (activity as? BaseActivity)?.askForReLogin()
    }

    private fun setupGridRecyclerView(binding: FragmentUserChallengesBinding) {
        binding.listUserChallenges.apply {
            // Phones get 16dp side padding; tablets keep the layout's own padding.
            if (!deviceIsTablet) setHorizontalPadding(dp(16))
            adapter = userChallengesAdapter
            layoutManager = GridLayoutManager(context, 2)
            h(GridItemDecoration(verSpacing = dp(12), horSpacing = dp(12)))
            // Clearing the adapter when the view lifecycle ends stops the longer-lived adapter
            // from staying attached to a destroyed RecyclerView.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) adapter = null
            })
        }
    }

    private fun setupObservers() {
        // Collection is tied to the view lifecycle and pauses while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            userChallengesViewModel.userChallengesStateFlow.collect {
                when (it) {
                    is Error, NotFound -> showErrorView { refresh() }
                    Loading -> showLoadingView()
                    // Idle matches neither inner branch, so it leaves whichever view is currently
                    // showing.
                    Idle, is Result<*> -> {
                        when (it) {
                            is Result<*> -> {
                                // An empty list shows the no-data view instead of an empty grid.
                                if ((it.data as List<*>).isNotEmpty()) {
                                    showContentView()
                                    @Suppress("UNCHECKED_CAST")
                                    userChallengesAdapter.setUserChallenges(it.data as List<UserChallenge>)
                                } else {
                                    showNoDataView()
                                }
                            }
                        }
                        when (it) {
                            is Error -> {
                                showErrorView { refresh() }
                            }
                        }
                    }
                    Unauthorised -> {
                        askForReLogin()
                    }
                }
            }
        }
    }

    private fun setupToolbar(binding: FragmentUserChallengesBinding, controller: AppCompatActivity) {
        // Needed so that onOptionsItemSelected receives taps on the toolbar's home button.
        setHasOptionsMenu(true)
        controller.setSupportActionBar(binding.toolbar)
        controller.supportActionBar?.s(true)
        controller.supportActionBar?.t(!controller.deviceIsTablet)
        controller.setHomeAsCloseBlack()
    }

    private fun showContentView() {
        showView(binding.listUserChallenges)
    }

    private fun showErrorView(onRetry: () -> Unit) {
        with(binding) {
            viewError.apply {
                btnRetry.setOnClickListener { onRetry() }
            }
            showView(viewError.root)
        }
    }

    private fun showLoadingView() {
        showView(binding.viewLoading.root)
    }

    private fun showNoDataView() {
        showView(binding.layoutNoData)
    }

    // Shows only the given state view and hides its siblings.
    private fun showView(view: View) {
        // INVISIBLE rather than GONE keeps hidden views in the layout, so the container's size
        // stays the same when the state changes.
        with(binding.layoutViewState) {
            children.forEach {
                it.visibility = if (it != view) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button navigates up instead of being passed on to the default
        // handling.
        if (item.itemId == android.R.id.home) {
            findNavController().navigateUp()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume also reloads the data after returning from the chart screen.
        refresh()
        (activity as? AppCompatActivity)?.let {
            App.instance.injection.tracking.screenTracking(it, this)
        }
    }

    override fun onUserChallengeCardClicked(userChallenge: UserChallenge) {
        // The tapped challenge is passed as the navigation argument for the chart screen.
        findNavController().navigate(
            UserChallengesFragmentDirections.toUserChallengesChart(userChallenge)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // requireActivity is cast directly, so a host that is not an AppCompatActivity throws
            // here.
            setupToolbar(this, (requireActivity() as AppCompatActivity))
            setupGridRecyclerView(this)
        }
        // Observers start after the grid is set up, because results are pushed into its adapter.
        setupObservers()
    }

    /**
     * Single entry point for fetching, shared by onResume and the error view's retry button.
     */
    fun refresh() {
        userChallengesViewModel.fetchUserChallenges()
    }
}
