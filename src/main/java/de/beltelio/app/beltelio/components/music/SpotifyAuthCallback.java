/*
 * Receives the result of a Spotify authorisation; a failure reports whether it was cancelled.
 */
package de.beltelio.app.beltelio.components.music;

public interface SpotifyAuthCallback {

  void onSpotifyAuthSuccess();

  void onSpotifyAuthFailure(boolean cancelled);
}
