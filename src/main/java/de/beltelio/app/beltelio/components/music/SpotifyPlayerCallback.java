/*
 * Implemented by the screen that hosts the player. SpotifyManager calls onSpotifyPlayerFailed when
 * the player is started and onSpotifyPlayerPlaylistUpdate after fetchBeltelioPlaylist loads a
 * playlist.
 */
package de.beltelio.app.beltelio.components.music;

import android.support.v7.app.AppCompatActivity;

import com.spotify.sdk.android.player.Metadata;
import com.spotify.sdk.android.player.PlayerEvent;

import beltelio.spotify.PlaylistSimple;

/**
 * Reports the state of the Spotify player to the screen that holds it.
 */
public interface SpotifyPlayerCallback {

    AppCompatActivity getSpotifyPlayerHolderActivity();

    void onSpotifyPlayerReady();

    void onSpotifyPlayerFailed();

    /**
     * shouldPlay is true on the fetchBeltelioPlaylist path.
     */
    void onSpotifyPlayerPlaylistUpdate(PlaylistSimple playlist, boolean shouldPlay);

    void onPlaybackEvent(PlayerEvent playerEvent);

    void onSpotifyPlayerTrackUpdate(Metadata.Track track);

    float getStreamVolumeGain();
}
