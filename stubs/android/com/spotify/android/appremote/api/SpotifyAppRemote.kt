// Stand-in for the Spotify App Remote SDK, which no registry serves: it talks to the Spotify app
// on the device, and there is none here. Only the members the app calls; connecting always fails
// with CouldNotFindSpotifyApp, as the SDK does on a device without the Spotify app.
package com.spotify.android.appremote.api

import android.content.Context
import android.graphics.Bitmap
import com.spotify.android.appremote.api.error.CouldNotFindSpotifyApp
import com.spotify.protocol.client.CallResult
import com.spotify.protocol.client.Subscription
import com.spotify.protocol.types.Empty
import com.spotify.protocol.types.ImageUri
import com.spotify.protocol.types.PlayerState

class ConnectionParams private constructor(val clientId: String, val redirectUri: String?, val showAuthView: Boolean) {
    class Builder(private val clientId: String) {
        private var redirectUri: String? = null
        private var showAuthView = false
        fun setRedirectUri(uri: String) = apply { redirectUri = uri }
        fun showAuthView(show: Boolean) = apply { showAuthView = show }
        fun build() = ConnectionParams(clientId, redirectUri, showAuthView)
    }
}

interface Connector {
    interface ConnectionListener {
        fun onConnected(spotifyAppRemote: SpotifyAppRemote)
        fun onFailure(error: Throwable)
    }
}

interface PlayerApi {
    fun subscribeToPlayerState(): Subscription<PlayerState>
    fun pause(): CallResult<Empty>
    fun resume(): CallResult<Empty>
    fun skipNext(): CallResult<Empty>
    fun skipPrevious(): CallResult<Empty>
}

interface ImagesApi {
    fun getImage(imageUri: ImageUri): CallResult<Bitmap>
}

class SpotifyAppRemote private constructor(val playerApi: PlayerApi, val imagesApi: ImagesApi) {
    companion object {
        @JvmStatic
        fun connect(context: Context, params: ConnectionParams, listener: Connector.ConnectionListener) {
            listener.onFailure(CouldNotFindSpotifyApp())
        }

        @JvmStatic
        fun disconnect(remote: SpotifyAppRemote?) = Unit
    }
}
