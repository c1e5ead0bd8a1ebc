package beltelio.persistence.entity.playlist;

/**
 * Playlist subscription providers
 */
public enum PlaylistProvider {

    /**
     * The only value; valueOf of any other name throws IllegalArgumentException.
     */
    SPOTIFY
}
