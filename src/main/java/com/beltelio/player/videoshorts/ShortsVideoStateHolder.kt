/*
 * Keeps an ExoPlayer's volume and playWhenReady in step with a StateFlow of mute and play flags.
 * Each toggle reads the current flag from the flow rather than from the player, writes the inverse
 * to the player and then publishes it.
 */
package com.beltelio.player.videoshorts

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ShortsVideoStateHolder(
    private val player: ExoPlayer,
    private val tracking: VideoShortsTracking,
) {
    private val _stateFlow = MutableStateFlow(
        ShortsVideoPlayerState(
            isMuted = player.volume == 0f,
            isPlaying = player.playWhenReady,
        )
    )
    val stateFlow = _stateFlow as StateFlow<ShortsVideoPlayerState>

    private fun updateState(
        isMuted: Boolean = _stateFlow.value.isMuted,
        isPlaying: Boolean = _stateFlow.value.isPlaying,
    ) {
        _stateFlow.value = ShortsVideoPlayerState(isMuted, isPlaying)
    }

    /**
     * Reports completion, rewinds to zero, then flips the play flag; while playing, this leaves
     * the video paused at its start.
     */
    fun notifyEnd() {
        tracking.trackVideoComplete()
        player.seekTo(0L)
        togglePlay()
    }

    fun toggleMute() {
        val isMuted = _stateFlow.value.isMuted
        player.volume = if (isMuted) 1f else 0f
        updateState(isMuted = !isMuted)
    }

    fun togglePlay() {
        val isPlaying = _stateFlow.value.isPlaying
        player.playWhenReady = !isPlaying
        updateState(isPlaying = !isPlaying)
    }
}
