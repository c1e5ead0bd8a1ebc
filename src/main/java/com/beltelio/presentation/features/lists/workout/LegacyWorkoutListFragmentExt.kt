/*
 * Builds the click listener that a simple list fragment hands to its workout cards and routes the
 * actions to screens. Video taps on locked workouts open the go-premium flow. Other video taps ask
 * the controller for network confirmation, and the player opens only from the mobile-network
 * callback. Info taps start the workout detail activity through the fragment's controller and
 * record a card-open tracking event with the given position. Download-denied and conversion-card
 * taps open go-premium with fixed tracking positions.
 */
package com.beltelio.presentation.features.lists.workout

import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.beltelio.common.models.Role
import com.beltelio.common.transformers.toModel
import com.beltelio.data.entities.resource.ResourceAccessScope
import com.beltelio.data.entities.resource.ResourceData
import com.beltelio.presentation.app.App
import com.beltelio.presentation.entities.UseMobileNetworkCallback
import com.beltelio.presentation.features.gopremium.navigateToGoPremium
import com.beltelio.presentation.features.lists.SimpleListFragment
import com.beltelio.presentation.features.tracking.TrackingPosition
import com.beltelio.presentation.features.videoplayer.PlayerNavigator
import com.beltelio.presentation.features.workout.detail.WorkoutDetailActivity

import beltelio.rest.dto.v1.resource.FitnessVideoResourceV1Dto

/**
 * It is up to the caller to handle [LegacyWorkoutClickListener.onFavoriteClicked] and attach it to the viewModel.
 */
fun SimpleListFragment<*, *, *>.createWorkoutListener(trackingPosition: TrackingPosition): LegacyWorkoutClickListener {

    return object : LegacyWorkoutClickListener {

        override fun onVideoClicked(workout: FitnessVideoResourceV1Dto, resourceAccessScope: ResourceAccessScope) {
            showVideo(workout, resourceAccessScope)
        }

        override fun onInfoClicked(workout: FitnessVideoResourceV1Dto, resourceAccessScope: ResourceAccessScope, videoPreview: ImageView) {
            showDetail(workout)
            // Tracking runs after the detail start is requested, even when controller was null and
            // no screen opened.
            App.instance.injection.tracking().workoutCardOpen(
                    trackingPosition,
                    workout.title,
                    workout.id.toLong()
            )
        }

        override fun onFavoriteClicked(workout: FitnessVideoResourceV1Dto) {
        }

        override fun onDownloadNotAllowed() {
            // activity may be null, for example once the fragment is detached; in that
            // case nothing opens.
            activity?.navigateToGoPremium(TrackingPosition.DOWNLOAD_WORKOUT_LIST)
        }

        override fun onConversionCardClicked() {
            activity?.navigateToGoPremium(TrackingPosition.WORKOUT_HOME_GOPREMIUM_CARD)
        }
    }
}

private fun SimpleListFragment<*, *, *>.showDetail(workoutDto: FitnessVideoResourceV1Dto) {
    // controller is nullable; when it is null, no detail screen starts.
    controller?.startWorkoutDetail(workoutDto)
}

private fun SimpleListFragment<*, *, *>.showVideo(workoutDto: FitnessVideoResourceV1Dto, resourceAccessScope: ResourceAccessScope) {
    // Only LOCKED blocks playback; any other scope goes on to the network check.
    if (resourceAccessScope == ResourceAccessScope.LOCKED) {
        activity?.navigateToGoPremium(TrackingPosition.WORKOUT_LIST)
    } else {
        deferredShowVideo(workoutDto)
    }
}

private fun SimpleListFragment<*, *, *>.deferredShowVideo(workoutDto: FitnessVideoResourceV1Dto) {
    // The player opens only inside the callback's useMobileNetwork, and nothing happens when
    // controller is null.
    controller?.askForNetworkConfirmation(workoutDto.id.toLong(), object : UseMobileNetworkCallback() {
        override fun useMobileNetwork() {
            // requireContext throws if the fragment is no longer attached when the callback runs.
            val playerNavigator = PlayerNavigator(requireContext())
            playerNavigator.openPlayer(workoutDto.id.toLong())
        }
    })
}

private fun FragmentActivity.startWorkoutDetail(workoutDto: FitnessVideoResourceV1Dto) {
    // The scope is recomputed from workoutDto.free rather than taken from the card, and
    // isDone is always false on this path.
    val scope = ResourceAccessScope.getScopeForWorkout(workoutDto.free)
    // The DTO is converted with the current user's roles; a missing user or null roles gives an
    // empty role list.
    val data = ResourceData(workout = workoutDto.toModel(App.instance.injection.accountManager.user?.roles.orEmpty().map(::Role)), resourceAccessScope = scope)
    startActivity(WorkoutDetailActivity.newIntent(data))
}
