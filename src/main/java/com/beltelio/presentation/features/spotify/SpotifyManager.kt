package com.beltelio.presentation.features.spotify

import android.content.Context
import android.content.Intent
import com.spotify.android.appremote.api.ConnectionParams
import com.spotify.android.appremote.api.Connector
import com.spotify.android.appremote.api.SpotifyAppRemote
import com.spotify.webapi.SpotifyService
import beltelio.spotify.Playlist
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Connects to the Spotify app (showing its authorization view) when the user picks Spotify as the
 * music service, and reports the outcome to the registered SpotifyAuthCallback.
 */
class SpotifyManager {

    private var spotifyAuthCallback: SpotifyAuthCallback? = null
    private var spotifyAppRemote: SpotifyAppRemote? = null
    val spotifyService = SpotifyService()

    fun setSpotifyAuthCallback(callback: SpotifyAuthCallback) {
        spotifyAuthCallback = callback
    }

    fun init(context: Context) {
        val connectionParams = ConnectionParams.Builder(CLIENT_ID)
            .setRedirectUri(REDIRECT_URI)
            .showAuthView(true)
            .build()
        SpotifyAppRemote.connect(context, connectionParams, object : Connector.ConnectionListener {
            override fun onConnected(spotifyAppRemote: SpotifyAppRemote) {
                this@SpotifyManager.spotifyAppRemote = spotifyAppRemote
                spotifyAuthCallback?.onSpotifyAuthSuccess()
            }

            override fun onFailure(error: Throwable) {
                spotifyAuthCallback?.onSpotifyAuthFailure(userIsNotPremium = false)
            }
        })
    }

    /**
     * The Spotify app answers through the connection listener, so no activity result is awaited.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) = Unit

    /**
     * Reads a playlist through the web API; a failed read reports nothing.
     */
    fun fetchPlaylist(userId: String, playlistId: String, callback: SpotifyPlaylistCallback) {
        spotifyService.getPlaylist(userId, playlistId).enqueue(object : Callback<Playlist> {
            override fun onResponse(call: Call<Playlist>, response: Response<Playlist>) {
                response.body()?.let { callback.onPlaylistLoaded(it) }
            }

            override fun onFailure(call: Call<Playlist>, t: Throwable) = Unit
        })
    }

    fun onDestroy(context: Context) {
        SpotifyAppRemote.disconnect(spotifyAppRemote)
        spotifyAppRemote = null
        spotifyAuthCallback = null
    }

    private companion object {
        const val CLIENT_ID = "YOUR_SPOTIFY_CLIENT_ID"
        const val REDIRECT_URI = "beltelio://spotify"
    }
}
