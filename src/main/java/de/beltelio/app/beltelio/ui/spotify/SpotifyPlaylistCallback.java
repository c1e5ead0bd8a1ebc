/*
 * Single-method callback through which a loaded Playlist is handed back.
 */
package de.beltelio.app.beltelio.ui.spotify;

import beltelio.spotify.Playlist;

public interface SpotifyPlaylistCallback {

    void onPlaylistLoaded(Playlist playlist);

}
