/*
 * Holds one immutable snapshot of playback, current track, track options and volume.
 */
package com.beltelio.player.core

data class VideoPlayerState(
    val playback: Playback,
    val currentTrack: TrackConfig,
    val trackOptions: TrackOptions,
    val volume: Float
)
