/*
 * A player contract that exposes state as a StateFlow and offers playback controls. The empty
 * companion object is the receiver for the build extension.
 */
package com.beltelio.player.core

import com.beltelio.player.ui.VideoPlayerBinder
import kotlinx.coroutines.flow.StateFlow

interface VideoPlayer : VideoPlayerBinder {
    companion object

    val stateFlow: StateFlow<VideoPlayerState>

    fun play()
    fun pause()
    fun setVolume(volume: Float)
    fun seekTo(position: Position)
    fun setTrack(config: TrackConfig)

    fun release()
}
