/*
 * Reports row taps, shuffle toggles and the choose action from playlist rows.
 */
package com.beltelio.presentation.features.spotify

interface SpotifyPlaylistClickListener {
    fun onItemClicked(position: Int)
    fun onShuffleClicked(shuffle: Boolean)
    fun choosePlaylistClicked()
}
