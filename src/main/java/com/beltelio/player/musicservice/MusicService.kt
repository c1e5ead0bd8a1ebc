/*
 * Defines what a music backend provides: a display name and logo, observable connection and
 * playback state, and commands to open the service, set a playlist and control playback.
 */
package com.beltelio.player.musicservice

import kotlinx.coroutines.flow.StateFlow

interface MusicService {

    val name: String

    val logoResource: Int

    val stateFlow: StateFlow<MusicServiceState>

    fun openMusicService()

    fun openMusicServicePlaylist()

    fun setPlaylist(playlist: Playlist)

    fun connect()

    fun resume()

    fun pause()

    fun skipNext()

    fun skipPrevious()

    fun disconnect()
}
