/*
 * Lets a loader hand a fetched Spotify Playlist back to its listener.
 */
package com.beltelio.presentation.features.spotify

import beltelio.spotify.Playlist

interface SpotifyPlaylistCallback {
    fun onPlaylistLoaded(playlist: Playlist)
}
