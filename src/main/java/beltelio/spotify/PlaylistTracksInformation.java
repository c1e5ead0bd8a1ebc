package beltelio.spotify;

import java.io.Serializable;

/** The track count of a playlist in a playlist list. */
public class PlaylistTracksInformation implements Serializable {
    public int total;
}
