/*
 * Closed set of user actions for shorts playback: mute toggle, play/pause toggle and close.
 */
package com.beltelio.player.videoshorts

sealed interface ShortsVideoPlaybackEvents {
    data object ToggleMute : ShortsVideoPlaybackEvents
    data object TogglePlayPause : ShortsVideoPlaybackEvents
    data object Close : ShortsVideoPlaybackEvents
}
