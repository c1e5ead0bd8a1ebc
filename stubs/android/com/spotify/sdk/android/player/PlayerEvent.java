// Stand-in for the Spotify player SDK (com.spotify.sdk.android.player), which no registry serves:
// the playback event type that the older video player receives. The stand-in player sends none.
package com.spotify.sdk.android.player;

public enum PlayerEvent {
}
