/*
 * Handles download-related clicks on workouts by passing them to a view model delegate, sending
 * tracking events and driving the UI through the presenter context. A user who is not premium and
 * taps download goes to the premium screen instead. Premium users get the download started, a
 * snackbar when the delegate says one should show, and a download tracking event.
 */
package com.beltelio.presentation.common.workout

import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.shared.R

import kotlinx.coroutines.launch

class DownloadBehaviorDelegate(
    private val presenterContextProvider: PresenterContextProvider,
    private val downloadViewModelDelegate: DownloadViewModelDelegate
) : DownloadClickListener {

    private fun onOpenGoPremiumScreen(trackingPosition: TrackingPosition) {
        presenterContextProvider.requireActivity().navigateToGoPremium(trackingPosition)
    }

    private fun showSnackbarForDownloadIfNeeded() {
        // Runs in the provider's lifecycle scope, so the check and the snackbar are cancelled
        // together with that lifecycle.
        presenterContextProvider.lifecycleScope.launch {
            if (downloadViewModelDelegate.shouldShowDownloadClickedSnackbar()) {
                Snackbar
                    .make(
                        presenterContextProvider.requireView(),
                        R.string.first_download,
                        Snackbar.LENGTH_LONG
                    )
                    .asPrimary()
                    .show()
            }
        }
    }

    override fun onDownloadWorkoutClicked(
        workoutId: Long,
        downloadTrackingPosition: TrackingPosition,
        lockedTrackingPosition: TrackingPosition
    ) {
        // The locked position is used only for the premium screen, and the download position only
        // for tracking.
        if (App.instance.injection.accountManager.isPremium().not()) {
            onOpenGoPremiumScreen(lockedTrackingPosition)
        } else {
            downloadViewModelDelegate.downloadWorkout(workoutId)
            showSnackbarForDownloadIfNeeded()
            App.instance.injection.tracking().downloadWorkoutsInitiated(downloadTrackingPosition)
        }
    }

    override fun onRemoveWorkoutFromDownloads(workoutId: Long) {
        downloadViewModelDelegate.removeDownload(workoutId)
        App.instance.injection.tracking().downloadWorkoutCanceled(workoutId)
    }

    /**
     * The pause event is tracked before the pause request is made, while resuming sends no
     * tracking event.
     */
    override fun onPauseDownloadClicked() {
        App.instance.injection.tracking().downloadsPaused()
        downloadViewModelDelegate.pauseDownload()
    }

    override fun onResumeDownloadClicked() {
        downloadViewModelDelegate.resumeDownload()
    }
}
