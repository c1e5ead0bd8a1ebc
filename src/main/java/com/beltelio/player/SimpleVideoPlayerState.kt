package com.beltelio.player

import androidx.compose.runtime.mutableStateOf

/**
 * A state holder for [SimpleVideoPlayer].
 */
class SimpleVideoPlayerState {
    // Is the player loading or not?
    private val loadingState = mutableStateOf(false)

    /**
     * Setters are internal, so only this module writes these values. Reads are Compose state, so
     * composables that read them recompose on change.
     */
    var isLoading: Boolean
        get() = loadingState.value

        // The SimpleVideoPlayer could change the state when the player is loading data
        internal set(value) {
            loadingState.value = value
        }

    // Is the player playing or not?
    private val playingState = mutableStateOf(false)

    var isPlaying: Boolean
        get() = playingState.value

        // The SimpleVideoPlayer could change the state when the player started or ended playing
        internal set(value) {
            playingState.value = value
        }
}
