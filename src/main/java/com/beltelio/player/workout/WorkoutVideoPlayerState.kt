/*
 * Bundles the workout player's state into one immutable value, pairing the track now in use with
 * the full set of track options it was picked from.
 */
package com.beltelio.player.workout

import com.beltelio.player.core.Exercise
import com.beltelio.player.core.Playback

data class WorkoutVideoPlayerState(
    val playback: Playback,
    val exercise: Exercise?,
    val showBenchmark: Boolean,
    val previousTitle: Int,
    val skipTitle: Int?,
    val benchmarks: List<Float>,
    val sequence: String,
    val volume: Float,
    val currentTrack: WorkoutTrackConfig,
    val trackOptions: WorkoutTrackOptions
)
