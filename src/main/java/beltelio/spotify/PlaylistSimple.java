package beltelio.spotify;

import java.io.Serializable;
import java.util.List;

/** A playlist in a playlist list: its tracks only as a count. */
public class PlaylistSimple implements Serializable {
    public String id;
    public String name;
    public String uri;
    public UserPublic owner;
    public List<Image> images;
    public PlaylistTracksInformation tracks;

    public PlaylistSimple() {
    }

    public PlaylistSimple(Playlist playlist) {
        id = playlist.id;
        name = playlist.name;
        uri = playlist.uri;
        owner = playlist.owner;
        images = playlist.images;
        tracks = new PlaylistTracksInformation();
        tracks.total = playlist.tracks == null ? 0 : playlist.tracks.total;
    }
}
