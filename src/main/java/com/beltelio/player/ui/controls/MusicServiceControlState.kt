/*
 * Describes what a music-service control shows: a loading placeholder, a disconnected state
 * offering a connect action, or a connected state.
 */
package com.beltelio.player.ui.controls

import com.beltelio.player.musicservice.Track

sealed interface MusicServiceControlState {
    /**
     * Connected carries the track, which may be null, together with playback flags, volume and the
     * callbacks that each control invokes.
     */
    data class Connected(
        val track: Track?,
        val isPlaying: Boolean,
        val canSkipPrev: Boolean,
        val canSkipNext: Boolean,
        val hasPlaylist: Boolean,
        val volume: Float,
        val onVolumeChange: (Float) -> Unit,
        val onPlayClick: () -> Unit,
        val onPauseClick: () -> Unit,
        val onSkipPreviousClick: () -> Unit,
        val onSkipNextClick: () -> Unit,
        val onOpenServiceClick: () -> Unit,
        val onOpenPlaylistClick: () -> Unit,
    ) : MusicServiceControlState

    data class Disconnected(
        val onConnectClick: () -> Unit
    ) : MusicServiceControlState

    object Loading : MusicServiceControlState
}
