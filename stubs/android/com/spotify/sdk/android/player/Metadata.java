// Stand-in for the Spotify player SDK (com.spotify.sdk.android.player), which no registry serves:
// the track metadata that the older video player shows. The stand-in player reports no track.
package com.spotify.sdk.android.player;

public class Metadata {

    public static class Track {
        public String name;
        public String artistName;
    }
}
