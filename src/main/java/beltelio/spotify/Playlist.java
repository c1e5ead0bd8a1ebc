package beltelio.spotify;

import java.io.Serializable;
import java.util.List;

/** A playlist with its tracks, as the Spotify web API gives it. */
public class Playlist implements Serializable {
    public String id;
    public String name;
    public String uri;
    public UserPublic owner;
    public List<Image> images;
    public Followers followers;
    public Pager<PlaylistTrack> tracks;
}
