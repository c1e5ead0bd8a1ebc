/*
 * Holds the screen's auth and player callbacks, set through the setters and dropped again in
 * onDestroy, and one web API service for the manager's lifetime. The two fetch methods enqueue the
 * same playlist request. fetchPlaylist hands the result to the callback passed in, while
 * fetchBeltelioPlaylist forwards it to the player callback as a PlaylistSimple with shouldPlay set
 * to true. Responses come back through PlaylistCallback.
 */
package de.beltelio.app.beltelio.components.music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.spotify.webapi.SpotifyService;

import beltelio.spotify.Playlist;
import beltelio.spotify.PlaylistSimple;
import de.beltelio.app.beltelio.ui.spotify.SpotifyPlaylistCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Connects the older screens to Spotify: sign-in, the player and the web API. The Spotify sign-in
 * and player SDK are not in the build, so sign-in reports a failure, the player never becomes
 * ready and nothing plays; playlists are read through the web API service.
 */
public class SpotifyManager {

    private final SpotifyService spotifyService = new SpotifyService();
    private SpotifyAuthCallback spotifyAuthCallback;
    private SpotifyPlayerCallback spotifyPlayerCallback;
    private boolean shuffle;

    public void setSpotifyAuthCallback(SpotifyAuthCallback callback) {
        spotifyAuthCallback = callback;
    }

    public void setSpotifyPlayerCallback(SpotifyPlayerCallback callback) {
        spotifyPlayerCallback = callback;
    }

    /**
     * Set the auth callback before calling this; with none set, the call has no effect.
     */
    public void init(Context context) {
        if (spotifyAuthCallback != null) {
            spotifyAuthCallback.onSpotifyAuthFailure(false);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy(Context context) {
        spotifyAuthCallback = null;
        spotifyPlayerCallback = null;
    }

    public SpotifyService getSpotifyService() {
        return spotifyService;
    }

    /**
     * The player callback must be set first, or nothing is reported.
     */
    public void startSpotifySetupAndPlayer() {
        if (spotifyPlayerCallback != null) {
            spotifyPlayerCallback.onSpotifyPlayerFailed();
        }
    }

    /**
     * The callback argument is captured by the request, so it is still called if onDestroy runs
     * before the response arrives.
     */
    public void fetchPlaylist(String userId, String playlistId, SpotifyPlaylistCallback callback) {
        spotifyService.getPlaylist(userId, playlistId).enqueue(new PlaylistCallback() {
            @Override
            void onPlaylist(Playlist playlist) {
                callback.onPlaylistLoaded(playlist);
            }
        });
    }

    public void fetchBeltelioPlaylist(String userId, String playlistId) {
        spotifyService.getPlaylist(userId, playlistId).enqueue(new PlaylistCallback() {
            @Override
            void onPlaylist(Playlist playlist) {
                // The field is checked when the response arrives rather than when the request
                // starts, so a response that comes after onDestroy is dropped.
                if (spotifyPlayerCallback != null) {
                    spotifyPlayerCallback.onSpotifyPlayerPlaylistUpdate(new PlaylistSimple(playlist), true);
                }
            }
        });
    }

    public void play(String uri, boolean shouldPlay) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void next() {
    }

    public void prev() {
    }

    public void stop() {
    }

    public boolean isPlaying() {
        return false;
    }

    public boolean getShuffle() {
        return shuffle;
    }

    /**
     * Turns Retrofit's two-way callback into a single onPlaylist hook. An unsuccessful status or a
     * null body calls nothing, and neither does a failed request.
     */
    private abstract static class PlaylistCallback implements Callback<Playlist> {

        abstract void onPlaylist(Playlist playlist);

        @Override
        public void onResponse(Call<Playlist> call, Response<Playlist> response) {
            if (response.isSuccessful() && response.body() != null) {
                onPlaylist(response.body());
            }
        }

        @Override
        public void onFailure(Call<Playlist> call, Throwable t) {
        }
    }
}
