package beltelio.spotify;

import java.io.Serializable;

/** An image of a Spotify web API object. */
public class Image implements Serializable {
    public String url;
}
