package beltelio.spotify;

import java.io.Serializable;
import java.util.List;

/** The album of a track. */
public class AlbumSimple implements Serializable {
    public String name;
    public List<ArtistSimple> artists;
    public List<Image> images;
}
