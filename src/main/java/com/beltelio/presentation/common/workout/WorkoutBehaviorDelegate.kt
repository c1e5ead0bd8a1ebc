/*
 * Turns workout card clicks into navigation to the detail screen, the premium screen or the video
 * player. The detail path loads resource data through the view model delegate and then either
 * starts the detail activity or shows an error snackbar. The video path passes the workout id to a
 * player navigator, and also the user workout id when the video is not done. Opening details also
 * sends a tracking event with the title and the workout id.
 */
package com.beltelio.presentation.common.workout

import com.google.android.material.snackbar.Snackbar
import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.data.entities.VideoState
import com.beltelio.data.entities.isDone
import com.beltelio.presentation.app.App
import com.beltelio.presentation.common.extensions.asPrimary
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.presentation.features.videoplayer.PlayerNavigator
import com.beltelio.presentation.features.workout.detail.WorkoutDetailActivity
import com.beltelio.shared.R

class WorkoutBehaviorDelegate(
    private val presenterContextProvider: PresenterContextProvider,
    private val workoutViewModelDelegate: WorkoutViewModelDelegate
) : WorkoutClickListener {
    /**
     * requireContext is called at construction, so the delegate must be created while a context is
     * available.
     */
    private val playerNavigator =
        PlayerNavigator(presenterContextProvider.requireContext())

    private fun startWorkoutDetail(userWorkoutId: Long, workoutId: Long) {
        // The activity and view are looked up only when a callback runs, not when the request is
        // made.
        workoutViewModelDelegate.getResourceData(
            userWorkoutId,
            workoutId,
            onSuccess = { resource ->
                presenterContextProvider.requireActivity().startActivity(
                    WorkoutDetailActivity.newIntent(resource)
                )
            },
            onError = {
                Snackbar
                    .make(
                        presenterContextProvider.requireView(),
                        R.string.error_an_error_occurred,
                        Snackbar.LENGTH_SHORT
                    )
                    .asPrimary()
                    .show()
            }
        )
    }

    override fun onOpenGoPremiumScreen(trackingPosition: TrackingPosition) {
        presenterContextProvider.requireActivity().navigateToGoPremium(trackingPosition)
    }

    override fun onOpenWorkoutDetailClicked(
        userWorkoutId: UserWorkout.Id,
        workoutId: Workout.Id,
        workoutTitle: String?,
        trackingPosition: TrackingPosition
    ) {
        // Tracking is sent right after the load is requested, whether or not it later succeeds; a
        // null title is tracked as an empty string.
        startWorkoutDetail(userWorkoutId.value, workoutId.value)
        App.instance.injection.tracking().workoutCardOpen(
            trackingPosition,
            workoutTitle.orEmpty(),
            workoutId.value
        )
    }

    override fun onOpenWorkoutVideoClicked(
        userWorkoutId: UserWorkout.Id,
        workoutId: Workout.Id,
        programId: Long?,
        videoState: VideoState
    ) {
        // A done video opens with the workout id and a null user workout id, while any other state
        // also passes the user workout id.
        playerNavigator.openPlayer(
            workoutId.value,
            if (videoState.isDone()) null else userWorkoutId.value
        )
    }
}
