/*
 * Holds whether the music and Spotify options are each checked.
 */
package com.beltelio.presentation.features.settings

data class MusicOrSpotifyChecked(
    val isMusicChecked: Boolean,
    val isSpotifyChecked: Boolean,
)
