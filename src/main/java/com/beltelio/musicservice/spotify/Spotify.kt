package com.beltelio.musicservice.spotify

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

import qn.b_2

import tn.c_2
import tn.q_2

import vn.a_2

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
     * Empty means no image seen yet. onEvent compares this with the next track's image URI so the
     * bitmap is fetched only when it changes.
     */
    private var currentTrackImageId: String = ""

    private val connectionParams = ConnectionParams.Builder(client.id)
        .b(redirect.uri)
        .c(true)
        .a()

    /**
     * Each player state from the subscription goes through onEvent. Subscription errors and
     * connection failures both end in a Disconnected state via updateWithError.
     */
    private val connectionListener = object : com.spotify.android.appremote.api.a_2.a_3 {
        override fun onConnected(spotifyAppRemote: SpotifyAppRemote) {
            spotifyRemote = spotifyAppRemote
            spotifyAppRemote.e()
                .a()
                .h(
                    q_2.a_2 { playerState ->
                        spotifyAppRemote.onEvent(playerState)
                    },
                )
                .f {
                    updateWithError(it)
                }
        }

        override fun onFailure(error: Throwable) {
            updateWithError(error)
        }
    }

    override val stateFlow = MutableStateFlow<MusicServiceState>(Disconnected())

    override val name = "Spotify"

    override val logoResource = R.drawable.ic_spotify

    override fun connect() {
        // Loading stays until a player state or an error replaces it.
        stateFlow.update { Loading }
        SpotifyAppRemote.a(context, connectionParams, connectionListener)
    }

    override fun disconnect() {
        SpotifyAppRemote.b(spotifyRemote)
        stateFlow.update { Disconnected() }
    }

    override fun setPlaylist(playlist: Playlist) {
        currentPlaylist = playlist
    }

    override fun openMusicService() {
        openSpotify(BLANK_URI_PATH)
    }

    override fun openMusicServicePlaylist() {
        openSpotify(
            currentPlaylist?.id ?: BLANK_URI_PATH
        )
    }

    override fun pause() {
        spotifyRemote?.e()?.pause()
    }

    override fun resume() {
        spotifyRemote?.e()?.resume()
    }

    override fun skipNext() {
        spotifyRemote?.e()?.skipNext()
    }

    override fun skipPrevious() {
        spotifyRemote?.e()?.skipPrevious()
    }

    private fun SpotifyAppRemote.onEvent(playerState: PlayerState) {
        // A track without an image gives null, which never equals the stored empty string. Such
        // events always take the new-image path and publish with no bitmap.
        val previousTrackImageId = currentTrackImageId
        val nextTrackImageId = playerState.track?.imageUri?.raw
        if (nextTrackImageId != previousTrackImageId) {
            updateStateWithNewImage(playerState)
            currentTrackImageId = nextTrackImageId ?: ""
        } else {
            // Same image: reuse the bitmap already held in the current state.
            stateFlow.update { state ->
                playerState.toAvailableState(state.getBitmapOrNull())
            }
        }
    }

    private fun SpotifyAppRemote.updateStateWithNewImage(playerState: PlayerState) {

        fun update(bitmap: Bitmap?) {
            stateFlow.update {
                playerState.toAvailableState(bitmap)
            }
        }

        // With no image URI the chain is null. That case and the error callback both publish the
        // state without a bitmap.
        playerState.track?.imageUri?.let {
            d().a(it)
        }
            ?.g(
                c_2.a_2 { bitmap ->
                    update(bitmap)
                },
            )
            ?.f {
                update(null)
            }
            ?: run {
                update(null)
            }
    }

    private fun updateWithError(error: Throwable) {
        Log.e("Spotify", "", error)
        // missingService is true only for a_2 errors that match neither of the other two types.
        stateFlow.update {
            Disconnected(
                show404NotFound = error is qn.c_2,
                notLoggedIn = error is b_2,
                missingService = error is a_2 && error !is qn.c_2 && error !is b_2,
            )
        }
    }

    private fun openSpotify(path: String) {
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity.
        context.startActivity(
            Intent(Intent.ACTION_VIEW)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(Uri.parse(path)),
        )
        // A Disconnected state is rebuilt with default arguments, replacing any flags set by
        // updateWithError. Loading and Available are kept.
        stateFlow.update { state ->
            when (state) {
                is Disconnected -> Disconnected()
                Loading,
                is Available,
                -> state
            }
        }
    }

    private fun PlayerState.toAvailableState(bitmap: Bitmap?) = Available(
        isPlaying = !isPaused,
        canSkipNext = playbackRestrictions.canSkipNext,
        canSkipPrevious = playbackRestrictions.canSkipPrev,
        track = track?.toTrack(bitmap, getProgress()),
        showPlaylistButton = currentPlaylist != null,
    )

    /**
     * Playback position divided by track duration, clamped to 0..1. For example, 30000 of 120000
     * gives 0.25. No track gives 0.
     */
    private fun PlayerState.getProgress(): Float {
        return track?.let {
            (playbackPosition.toFloat() / it.duration).coerceIn(0f, 1f)
        } ?: 0f
    }

    /**
     * Returns null when the name or artist name is missing, which leaves the Available state
     * without a track.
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
     * Only Available carries a bitmap.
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
