/*
 * Handles the taps on workout cards by passing each one to the download or favorite delegate, the
 * navigation controller, the video player or the replace use case, and records tracking events
 * along the way. Snackbar hints run in the presenter's lifecycle scope and first ask the matching
 * delegate whether to show. Opening the player and replacing a workout run in the injected
 * coroutine scope. Replacement jobs are kept per schedule entry so that repeated taps do not start
 * a second job.
 */
package com.beltelio.presentation.common.workout

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.google.android.material.snackbar.Snackbar
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.usecases.userworkout.ReplaceUserWorkoutUseCase
import com.beltelio.data.entities.VideoState
import com.beltelio.data.entities.isDone
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.tracking.Tracking
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.presentation.features.videoplayer.legacy.PlayerNavigator
import com.beltelio.shared.R
import de.beltelio.app.beltelio.NavigationGraphDirections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.UUID

@Suppress("LongParameterList")
class UserWorkoutBehaviorDelegate(
    private val tracking: Tracking,
    private val coroutineScope: CoroutineScope,
    private val presenterContextProvider: PresenterContextProvider,
    private val favoriteViewModelDelegate: FavoriteViewModelDelegate,
    private val downloadViewModelDelegate: DownloadViewModelDelegate,
    private val replaceUserWorkoutUseCase: ReplaceUserWorkoutUseCase,
    private val navController: NavController,
    private val playerNavigator: PlayerNavigator,
) :
    WorkoutClickListener,
    FavoriteClickListener,
    DownloadClickListener,
    UserWorkoutClickListener {

    /**
     * Maps each schedule entry to its replacement job. Entries are never removed, so once a job
     * has completed it keeps blocking any later replacement of that entry for as long as this
     * delegate lives.
     */
    private val replacingWorkoutJobs = mutableMapOf<UUID, Job?>()

    private fun showSnackbarForDownloadIfNeeded() {
        // Runs in the presenter's lifecycle scope, so the work is tied to the view's lifecycle.
        // The view is required only after the delegate's check passes.
        presenterContextProvider.lifecycleScope.launch {
            if (downloadViewModelDelegate.shouldShowDownloadClickedSnackbar()) {
                Snackbar.make(
                    presenterContextProvider.requireView(),
                    R.string.first_download,
                    Snackbar.LENGTH_LONG
                ).asPrimary().show()
            }
        }
    }

    private fun showSnackbarForFavoritesIfNeeded() {
        // Same pattern as the download hint: the favorite delegate decides whether this tap still
        // needs the hint.
        presenterContextProvider.lifecycleScope.launch {
            if (favoriteViewModelDelegate.shouldShowFavoriteClickedSnackbar()) {
                Snackbar.make(
                    presenterContextProvider.requireView(),
                    R.string.workout_added_to_favorites,
                    Snackbar.LENGTH_LONG
                ).asPrimary().show()
            }
        }
    }

    override fun onDownloadWorkoutClicked(
        workoutId: Long,
        downloadTrackingPosition: TrackingPosition,
        lockedTrackingPosition: TrackingPosition,
    ) {
        // Non-premium users are sent to the premium screen with the locked position. Only premium
        // users start the download, may see the hint and produce the download-initiated event.
        if (!App.instance.injection.accountManager.isPremium()) {
            onOpenGoPremiumScreen(lockedTrackingPosition)
        } else {
            downloadViewModelDelegate.downloadWorkout(workoutId)
            showSnackbarForDownloadIfNeeded()
            tracking.downloadWorkoutsInitiated(downloadTrackingPosition)
        }
    }

    override fun onFavoriteWorkoutClicked(workoutId: Workout.Id) {
        favoriteViewModelDelegate.favoriteWorkout(workoutId)
        showSnackbarForFavoritesIfNeeded()
    }

    override fun onOpenGoPremiumScreen(trackingPosition: TrackingPosition) {
        presenterContextProvider.requireActivity().navigateToGoPremium(trackingPosition)
    }

    override fun onOpenWorkoutDetailClicked(
        userWorkoutId: UserWorkout.Id,
        workoutId: Workout.Id,
        workoutTitle: String?,
        trackingPosition: TrackingPosition,
    ) {
        // Both ids are passed as raw values to the detail destination.
        navController.navigate(
            NavigationGraphDirections.toWorkoutDetail(
                workoutId.value,
                userWorkoutId.value
            )
        )
        tracking.workoutCardOpen(
            position = trackingPosition,
            title = workoutTitle.orEmpty(),
            id = workoutId.value,
        )
    }

    override fun onOpenWorkoutVideoClicked(
        userWorkoutId: UserWorkout.Id,
        workoutId: Workout.Id,
        programId: Long?,
        videoState: VideoState,
    ) {
        // Opening the player is launched in the injected scope, not the presenter's lifecycle
        // scope.
        coroutineScope.launch {
            playerNavigator.openPlayer(
                workoutId = workoutId,
                userWorkoutId = userWorkoutId.takeIf {
                    // The user workout id is passed only while the video is not done. For example,
                    // a done state gives the player null.
                    !videoState.isDone()
                }
            )
        }
    }

    override fun onPauseDownloadClicked() {
        tracking.downloadsPaused()
        downloadViewModelDelegate.pauseDownload()
    }

    override fun onRemoveWorkoutFromDownloads(workoutId: Long) {
        downloadViewModelDelegate.removeDownload(workoutId)
        tracking.downloadWorkoutCanceled(workoutId)
    }

    override fun onReplaceUserWorkout(scheduleId: UUID) {
        val replacingJob = replacingWorkoutJobs[scheduleId]
        // Start a replacement only if none is running or has already finished for this schedule entry
        if (replacingJob?.isActive != true && replacingJob?.isCompleted != true) {
            // The job is stored right away, so a second tap while it runs finds it active and is
            // ignored.
            replacingWorkoutJobs[scheduleId] = coroutineScope.launch {
                replaceUserWorkoutUseCase.invoke(scheduleId)
            }
        }
    }

    override fun onResumeDownloadClicked() {
        downloadViewModelDelegate.resumeDownload()
    }
}
