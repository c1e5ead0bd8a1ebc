/*
 * Immutable snapshot of the mute and play flags that the shorts state holder publishes.
 */
package com.beltelio.player.videoshorts

data class ShortsVideoPlayerState(
    val isMuted: Boolean,
    val isPlaying: Boolean,
)
