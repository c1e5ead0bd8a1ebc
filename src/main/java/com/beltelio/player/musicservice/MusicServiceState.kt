/*
 * Models what a music service reports: still loading, disconnected with flags giving the reason,
 * or available with playback controls, an optional track and whether a playlist exists.
 */
package com.beltelio.player.musicservice

sealed interface MusicServiceState {

    object Loading : MusicServiceState

    data class Disconnected(
        val shouldLogIn: Boolean = false,
        val needsService: Boolean = false,
        val hasFailedConnection: Boolean = false,
    ) : MusicServiceState

    data class Available(
        val isPlaying: Boolean,
        val canSkipNext: Boolean,
        val canSkipPrev: Boolean,
        val track: Track?,
        val hasPlaylist: Boolean,
    ) : MusicServiceState
}
