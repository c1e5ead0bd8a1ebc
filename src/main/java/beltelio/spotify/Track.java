package beltelio.spotify;

import java.io.Serializable;

/** A track of a playlist. */
public class Track implements Serializable {
    public String id;
    public String name;
    public AlbumSimple album;
}
