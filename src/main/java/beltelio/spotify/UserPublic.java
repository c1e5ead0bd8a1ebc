package beltelio.spotify;

import java.io.Serializable;

/** The owner of a playlist, as the Spotify web API gives it. */
public class UserPublic implements Serializable {
    public String id;
}
