/*
 * Sealed set of states the player screen reacts to: plain objects for idle, loading, music
 * availability, exit and completion, and data classes carrying a loaded user workout, an updated
 * id or a failure cause.
 */
package com.beltelio.presentation.features.videoplayer.v2

import com.beltelio.common.models.UserWorkout

sealed class VideoPlayerViewState {
    object Idle : VideoPlayerViewState()
    object Loading : VideoPlayerViewState()

    object MusicAvailable : VideoPlayerViewState()
    object MusicUnavailable : VideoPlayerViewState()
    object Exit : VideoPlayerViewState()
    object Complete : VideoPlayerViewState()
    data class DataReady(val userWorkout: UserWorkout): VideoPlayerViewState()
    data class DataUpdated(val userWorkoutId: UserWorkout.Id): VideoPlayerViewState()
    data class Error(val cause: Throwable) : VideoPlayerViewState()
}
