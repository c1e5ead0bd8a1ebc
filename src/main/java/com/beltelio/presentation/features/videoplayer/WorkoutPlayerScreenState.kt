/*
 * Models the workout player screen as a closed set of five states. Because the interface is
 * sealed, every exhaustive `when` over it must cover all five states.
 */
package com.beltelio.presentation.features.videoplayer

import com.beltelio.common.models.UserWorkout
import com.beltelio.common.models.Workout
import com.beltelio.common.models.videoplayer.WorkoutVideo
import com.beltelio.player.musicservice.MusicService

sealed interface WorkoutPlayerScreenState {
    object Idle : WorkoutPlayerScreenState
    object Loading : WorkoutPlayerScreenState
    object Error : WorkoutPlayerScreenState
    data class Done(
        val workoutId: Workout.Id,
        val userWorkoutId: UserWorkout.Id
    ) : WorkoutPlayerScreenState

    /**
     * This is the only state that carries the video and the music choices needed to start
     * playback.
     */
    data class VideoReady(
        val workoutVideo: WorkoutVideo,
        val showSpotifyPopUp: Boolean,
        val musicServices: List<MusicService>
    ) : WorkoutPlayerScreenState
}
