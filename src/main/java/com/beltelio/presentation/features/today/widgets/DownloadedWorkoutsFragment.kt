/*
 * Shows a grid of workout cards on the today screen that the host fills through setWorkouts, and
 * reacts to clicks on them. The adapter reports every card action back to this fragment. Playing
 * opens the player through a navigator that is built once the view exists. Removing a download
 * goes to the view model, and the premium upsell opens its own screen. Every other card action
 * only shows the offline snackbar, and "show more" opens the downloads screen.
 */
package com.beltelio.presentation.features.today.widgets

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.beltelio.presentation.common.delegates.viewBinding
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.itemdecoration.GridItemDecoration
import com.beltelio.presentation.common.workout.DownloadClickListener
import com.beltelio.presentation.common.workout.WorkoutCardClickListener
import com.beltelio.presentation.common.workout.WorkoutCardsAdapter
import com.beltelio.presentation.features.base.viewModel
import com.beltelio.common.models.Workout
import com.beltelio.presentation.features.cast.CastSessionManagerImpl
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.today.DownloadedWorkoutsWidgetViewModel
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.presentation.features.videoplayer.legacy.PlayerNavigator
import com.beltelio.presentation.features.workout.WorkoutListModel
import de.beltelio.app.beltelio.NavigationGraphDirections
import de.beltelio.app.beltelio.R
import de.beltelio.app.beltelio.databinding.FragmentTodayDownloadedWorkoutsBinding
import kotlinx.coroutines.launch

class DownloadedWorkoutsFragment : Fragment(R.layout.fragment_today_downloaded_workouts), WorkoutCardClickListener, DownloadClickListener {
    /**
     * Built once per fragment instance, not per view, with this fragment as both listeners, so
     * every card callback below arrives here.
     */
    private val adapter = WorkoutCardsAdapter(this, this)
    private val binding by viewBinding(FragmentTodayDownloadedWorkoutsBinding::bind)

    private val downloadedWorkoutsWidgetViewModel: DownloadedWorkoutsWidgetViewModel by viewModel { provideDownloadedWorkoutsWidgetViewModel() }

    /**
     * Stays null until onViewCreated, so a play click before then does nothing because of the safe
     * call.
     */
    private var playerNavigator: PlayerNavigator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast session manager is tied to the fragment's lifecycle, not the view's, and a new
        // one is made each time the view is created.
        val castSessionManager = CastSessionManagerImpl(view.context, lifecycle)
        playerNavigator = PlayerNavigator(requireContext(), castSessionManager)
        setupUi(binding, { findNavController().navigate(NavigationGraphDirections.toDownload()) }, adapter)
    }

    fun setWorkouts(workouts: List<WorkoutListModel>) {
        adapter.setWorkouts(workouts)
    }

    override fun onPlayWorkoutClicked(workoutId: Workout.Id) {
        // Runs in the view's lifecycle scope, so the coroutine is cancelled if the view is
        // destroyed before openPlayer finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            playerNavigator?.openPlayer(workoutId)
        }
    }

    /**
     * Takes a plain Long id, unlike the play and open callbacks, which receive a Workout.Id.
     */
    override fun onRemoveWorkoutFromDownloads(workoutId: Long) {
        downloadedWorkoutsWidgetViewModel.removeDownload(workoutId)
    }

    /**
     * Both tracking positions are ignored, because this widget never starts a download.
     */
    override fun onDownloadWorkoutClicked(workoutId: Long, downloadTrackingPosition: TrackingPosition, lockedTrackingPosition: TrackingPosition) {
        showNoInternetSnackbar()
    }

    override fun onPauseDownloadClicked() {
        showNoInternetSnackbar()
    }

    override fun onResumeDownloadClicked() {
        showNoInternetSnackbar()
    }

    override fun onOpenGoPremiumClicked() {
        requireActivity().navigateToGoPremium(TrackingPosition.DOWNLOAD_TODAY)
    }

    override fun onOpenWorkoutClicked(workoutId: Workout.Id) {
        showNoInternetSnackbar()
    }

    override fun onFavoriteClicked(workoutId: Workout.Id) {
        showNoInternetSnackbar()
    }

    // Actions that need a connection only tell the user they are offline.
    private fun showNoInternetSnackbar() {
        Snackbar.make(requireView(), com.beltelio.shared.R.string.snackbar_offline_notice, Snackbar.LENGTH_LONG)
            .asPrimary()
            .show()
    }
}

/**
 * Runs on each view creation against a fresh binding, so each new RecyclerView gets exactly one
 * decoration and the long-lived adapter.
 */
private fun setupUi(binding: FragmentTodayDownloadedWorkoutsBinding, onShowMoreClick: () -> Unit, adapter: WorkoutCardsAdapter) {
    binding.txtShowMore.setOnClickListener { onShowMoreClick() }

    binding.list.adapter = adapter

    binding.list.addItemDecoration(GridItemDecoration(binding.dimen(R.dimen.spacing_12), binding.dimen(com.beltelio.shared.R.dimen.spacing_24)))
}
