/*
 * Base fragment for a paged timeline list that sits inside a parent fragment. Each subclass
 * supplies a TimelinePagingViewModel. Its paging flow is collected while the fragment is resumed
 * and submitted to a TimelinePagingAdapter, and the adapter's load states drive a flipper that
 * switches between the error, empty and loading layouts. The parent's TimelineViewModel is used in
 * both directions: its scroll-up events jump the list to the top, and this fragment reports
 * whether the scroll-up control should show.
 */
package com.beltelio.presentation.features.timeline

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.beltelio.common.state.SingleUseEvent
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.base.BaseChildFragment
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.dp
import com.beltelio.presentation.common.extensions.firstVisibleItemPosition
import com.beltelio.presentation.common.itemdecoration.LinearItemDecoration
import com.beltelio.presentation.common.paging.PagingLoadStateAdapter
import com.beltelio.presentation.common.paging.PagingLoadStateFlipper
import com.beltelio.presentation.common.workout.PresenterContextProvider
import com.beltelio.presentation.common.workout.UserWorkoutBehaviorDelegate
import com.beltelio.presentation.features.cast.CastSessionManager
import com.beltelio.presentation.features.navigation.NavigationActivity
import com.beltelio.presentation.features.videoplayer.legacy.PlayerNavigator
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentTimelinePagingBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

abstract class TimelinePagingFragment : BaseChildFragment<NavigationActivity, Fragment>(), PresenterContextProvider {
    override fun getViewLayoutId(): Int = R.layout.fragment_timeline_paging
    override fun getThemeResId(): Int? = R.style.MaterialTheme_DefaultTranslucent
    /**
     * Scoped to the parent fragment, so fragments nested in the same parent share one instance;
     * requireParentFragment throws if this fragment has no parent fragment.
     */
    internal val timelineViewModel: TimelineViewModel by viewModels(ownerProducer = { requireParentFragment() })
    internal val binding: FragmentTimelinePagingBinding by viewBinding(FragmentTimelinePagingBinding::bind)
    abstract val timelinePagingViewModel: TimelinePagingViewModel

    /**
     * Scrolls only when getContentIfNotHandled returns non-null content.
     */
    private val scrollObserver = Observer<SingleUseEvent<Unit>> {
        if (it.getContentIfNotHandled() != null) {
            binding.list.scrollToPosition(0)
        }
    }

    override fun onPause() {
        // Removing the observer on pause means only a resumed timeline fragment reacts to
        // scroll-up clicks from the shared view model.
        timelineViewModel.scrollUpClickEventLiveData.removeObserver(scrollObserver)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-registered on every resume to match the removal in onPause.
        timelineViewModel.scrollUpClickEventLiveData.observe(viewLifecycleOwner, scrollObserver)
    }

    // Adds the given values to the view's existing margins
    private fun setExtraMargins(view: View, start: Int = 0, top: Int = 0, end: Int = 0, bottom: Int = 0) {
        // The cast throws if the view's parent does not give it FrameLayout params.
        var lp = view.layoutParams as FrameLayout.LayoutParams
        lp = lp.apply {
            setMargins(
                leftMargin + start,
                topMargin + top,
                rightMargin + end,
                bottomMargin + bottom
            )
        }
        // Assigning layoutParams again makes the view apply the changed margins.
        view.layoutParams = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so it is created again each time the view is.
        val castSessionManager = CastSessionManager(view.context, viewLifecycleOwner.lifecycle)
        val playerNavigator = PlayerNavigator(view.context, castSessionManager)
        val tracking = App.instance.injection.tracking(this)
        val delegate = UserWorkoutBehaviorDelegate(
            tracking,
            lifecycleScope,
            this@TimelinePagingFragment,
            timelinePagingViewModel,
            timelinePagingViewModel,
            App.instance.injection.useCaseFactory.replaceUseWorkoutUseCase,
            findNavController(),
            playerNavigator
        )
        val adapter = TimelinePagingAdapter(delegate, tracking)
        val flipper = PagingLoadStateFlipper(
            binding.layoutFlipper,
            retryButtonPressed = { adapter.retry() },
            noResultsButtonPressed = ::noResultButtonPressed,
            noResultsTitleRes = timelinePagingViewModel.noResultsTitleRes,
            noResultsDescriptionRes = timelinePagingViewModel.noResultsDescriptionRes,
            noResultsButtonRes = timelinePagingViewModel.noResultsButtonCaptionRes,
        )
        adapter.addLoadStateListener { loadState ->
            flipper.onLoadStateChanged(loadState, adapter.itemCount)
        }
        val padding = dp(12)
        binding.list.apply {
            addItemDecoration(LinearItemDecoration(padding))
            // The footer adapter shows load states for pages appended at the end of the list.
            this.adapter = adapter.withLoadStateFooter(PagingLoadStateAdapter())
        }
        // scroll up button visibility
        lifecycleScope.launch {
            // Collection runs only while the view is resumed: it is cancelled on pause and started
            // again on resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                binding.list.firstVisibleItemPosition()
                    .map { firstPosition ->
                        adapter.isItemOnFirstDay(firstPosition)
                    }
                    .collectLatest { isItemOnFirstDay ->
                        timelineViewModel.setScrollUpVisibility(!isItemOnFirstDay)
                    }
            }
        }
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels a pending submitData when newer PagingData arrives.
                timelinePagingViewModel.timeline.collectLatest { pagingData ->
                    adapter.submitData(pagingData)
                }
            }
        }
    }

    /**
     * Does nothing by default; subclasses override it to respond to the empty-state button.
     */
    open fun noResultButtonPressed() {
        // override to handle action
    }

    fun setExtraPadding(start: Int = 0, top: Int = 0, end: Int = 0, bottom: Int = 0) {
        // The list's padding is replaced, but the state views' margins are added to their current
        // margins. Calling this twice with top = 8 leaves the list at 8 but raises those margins
        // by 16.
        binding.list.setPaddingRelative(start, top, end, bottom)
        setExtraMargins(binding.layoutFlipper.findViewById(R.id.layoutError), start, top, end, bottom)
        setExtraMargins(binding.layoutFlipper.findViewById(R.id.layoutNoResults), start, top, end, bottom)
        setExtraMargins(binding.layoutFlipper.findViewById(com.beltelio.player.R.id.loading_indicator), start, top, end, bottom)
    }
}
