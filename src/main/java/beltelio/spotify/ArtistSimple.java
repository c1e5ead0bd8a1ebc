package beltelio.spotify;

import java.io.Serializable;

/** An artist of an album. */
public class ArtistSimple implements Serializable {
    public String name;
}
