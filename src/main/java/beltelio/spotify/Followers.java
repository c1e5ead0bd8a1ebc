package beltelio.spotify;

import java.io.Serializable;

/** The follower count of a playlist. */
public class Followers implements Serializable {
    public int total;
}
