/*
 * Connects to the Spotify app through the App Remote SDK and publishes playback as a
 * MusicServiceState flow. connect sets Loading and starts the SDK connection. The listener then
 * stores the remote and subscribes to player state, and each event becomes an Available state,
 * while failures become Disconnected with flags. Playback controls go through the stored remote
 * and do nothing before it exists. Album art is fetched only when the track's image URI changes;
 * otherwise the bitmap already held in the state is reused.
 */
package com.beltelio.musicservice.spotify

import com.spotify.android.appremote.api.Connector
import com.spotify.android.appremote.api.error.CouldNotFindSpotifyApp
import com.spotify.android.appremote.api.error.NotLoggedInException
import com.spotify.android.appremote.api.error.SpotifyAppRemoteException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log

import com.beltelio.musicservice.R
import com.beltelio.player.musicservice.MusicService
import com.beltelio.player.musicservice.MusicServiceState
import com.beltelio.player.musicservice.MusicServiceState.Available
import com.beltelio.player.musicservice.MusicServiceState.Disconnected
import com.beltelio.player.musicservice.MusicServiceState.Loading
import com.beltelio.player.musicservice.Playlist
import com.beltelio.player.musicservice.Track
import com.spotify.android.appremote.api.ConnectionParams
import com.spotify.android.appremote.api.SpotifyAppRemote
import com.spotify.protocol.types.PlayerState

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update




/**
 * Client and Redirect are used only once, to build connectionParams.
 */
internal class Spotify(
    private val context: Context,
    client: Client,
    redirect: Redirect,
) : MusicService {

    @JvmInline
    value class Client(
        val id: String,
    )

    @JvmInline
    value class Redirect(
        val uri: String,
    )

    private var spotifyRemote: SpotifyAppRemote? = null
    private var currentPlaylist: Playlist? = null
    /**
     * A null image URI never equals this string, so events for tracks without an image always take
     * the new-image path and publish a null bitmap.
     */
    private var currentTrackImageId: String = ""

    /** Most recent player state received from the subscription. */
    private var latestPlayerState: PlayerState? = null

    private val connectionParams = ConnectionParams.Builder(client.id)
        .setRedirectUri(redirect.uri)
        .showAuthView(true)
        .build()

    private val connectionListener = object : Connector.ConnectionListener {
        override fun onConnected(spotifyAppRemote: SpotifyAppRemote) {
            spotifyRemote = spotifyAppRemote
            // Every player-state event goes to onEvent, and subscription errors become a
            // Disconnected state through updateWithError.
            spotifyAppRemote.playerApi
                .subscribeToPlayerState()
                .setEventCallback { playerState ->
                    spotifyAppRemote.onEvent(playerState)
                }
                .setErrorCallback {
                    updateWithError(it)
                }
        }

        override fun onFailure(error: Throwable) {
            updateWithError(error)
        }
    }

    /**
     * Starts as Disconnected with its default flags, before connect is called.
     */
    override val stateFlow = MutableStateFlow<MusicServiceState>(Disconnected())

    override val name = "Spotify"

    override val logoResource = R.drawable.ic_spotify

    override fun connect() {
        // Loading is published before the asynchronous connect, and the listener later replaces it
        // with Available or Disconnected.
        stateFlow.update { Loading }
        SpotifyAppRemote.connect(context, connectionParams, connectionListener)
    }

    override fun disconnect() {
        // The state becomes plain Disconnected whatever the SDK reports.
        SpotifyAppRemote.disconnect(spotifyRemote)
        stateFlow.update { Disconnected() }
    }

    /**
     * The playlist is only stored here. It shows up in hasPlaylist on the next state built and in
     * openMusicServicePlaylist.
     */
    override fun setPlaylist(playlist: Playlist) {
        currentPlaylist = playlist
    }

    override fun openMusicService() {
        openSpotify(BLANK_URI_PATH)
    }

    override fun openMusicServicePlaylist() {
        openSpotify(
            currentPlaylist?.id?.value ?: BLANK_URI_PATH
        )
    }

    override fun pause() {
        spotifyRemote?.playerApi?.pause()
    }

    override fun resume() {
        spotifyRemote?.playerApi?.resume()
    }

    override fun skipNext() {
        spotifyRemote?.playerApi?.skipNext()
    }

    override fun skipPrevious() {
        spotifyRemote?.playerApi?.skipPrevious()
    }

    private fun SpotifyAppRemote.onEvent(playerState: PlayerState) {
        // This is recorded before any image fetch starts, so a fetch still pending from an earlier
        // track can see that it is stale.
        latestPlayerState = playerState
        val previousTrackImageId = currentTrackImageId
        val nextTrackImageId = playerState.track?.imageUri?.raw
        if (nextTrackImageId != previousTrackImageId) {
            updateStateWithNewImage(playerState)
            currentTrackImageId = nextTrackImageId ?: ""
        } else {
            // Same image as before: the bitmap is carried over from the current state, or is null
            // if that state is not Available, such as Loading.
            stateFlow.update { state ->
                playerState.toAvailableState(state.getBitmapOrNull())
            }
        }
    }

    private fun SpotifyAppRemote.updateStateWithNewImage(playerState: PlayerState) {

        // Builds from the newest player state, so pause and progress stay current. It drops the
        // result if the image has changed since the fetch began. For example, if track A's fetch
        // finishes after track B's event, nothing is published.
        fun update(bitmap: Bitmap?) {
            val latest = latestPlayerState ?: playerState
            if (latest.track?.imageUri?.raw != playerState.track?.imageUri?.raw) return
            stateFlow.update {
                latest.toAvailableState(bitmap)
            }
        }

        // With no image URI, let yields null and run publishes the state without a bitmap; a fetch
        // error also publishes null.
        playerState.track?.imageUri?.let {
            imagesApi.getImage(it)
        }
            ?.setResultCallback { bitmap ->
                update(bitmap)
            }
            ?.setErrorCallback {
                update(null)
            }
            ?: run {
                update(null)
            }
    }

    private fun updateWithError(error: Throwable) {
        Log.e("Spotify", "", error)
        // hasFailedConnection is true only for SDK errors that match neither of the other two types.
        stateFlow.update {
            // CouldNotFindSpotifyApp maps to needsService and NotLoggedInException to shouldLogIn;
            // any other error leaves those two flags false.
            Disconnected(
                needsService = error is CouldNotFindSpotifyApp,
                shouldLogIn = error is NotLoggedInException,
                hasFailedConnection = error is SpotifyAppRemoteException && error !is CouldNotFindSpotifyApp && error !is NotLoggedInException,
            )
        }
    }

    private fun openSpotify(path: String) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(Uri.parse(path)),
        )
        // After the app is launched, a Disconnected state is reset to its default flags, clearing
        // any earlier error hints. Loading and Available are kept.
        stateFlow.update { state ->
            when (state) {
                is Disconnected -> Disconnected()
                Loading,
                is Available,
                -> state
            }
        }
    }

    /**
     * hasPlaylist reflects currentPlaylist at the moment the state is built, not when the event
     * arrived.
     */
    private fun PlayerState.toAvailableState(bitmap: Bitmap?) = Available(
        isPlaying = !isPaused,
        canSkipNext = playbackRestrictions.canSkipNext,
        canSkipPrev = playbackRestrictions.canSkipPrev,
        track = track?.toTrack(bitmap, getProgress()),
        hasPlaylist = currentPlaylist != null,
    )

    /**
     * Position divided by duration, clamped to 0..1. For example, 30000 / 120000 gives 0.25. With
     * no track the result is 0.
     */
    private fun PlayerState.getProgress(): Float {
        return track?.let {
            (playbackPosition.toFloat() / it.duration).coerceIn(0f, 1f)
        } ?: 0f
    }

    /**
     * Returns null when the name or artist is missing, which leaves Available.track null.
     */
    private fun com.spotify.protocol.types.Track.toTrack(image: Bitmap?, progress: Float): Track? {
        val name = name ?: return null
        val artist = artist?.name ?: return null
        return Track(
            name = name,
            artist = artist,
            progress = progress,
            image = image,
        )
    }

    /**
     * Only an Available state carries a bitmap to reuse.
     */
    private fun MusicServiceState.getBitmapOrNull(): Bitmap? {
        return when (this) {
            is Available -> track?.image
            else -> null
        }
    }

    private companion object {
        /** URI opened when there is no playlist to open. */
        const val BLANK_URI_PATH = "spotify::"
    }
}
