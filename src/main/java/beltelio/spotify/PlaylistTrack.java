package beltelio.spotify;

import java.io.Serializable;

/** An entry of a playlist's track list. */
public class PlaylistTrack implements Serializable {
    public Track track;
}
