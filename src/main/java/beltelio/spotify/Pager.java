package beltelio.spotify;

import java.io.Serializable;
import java.util.List;

/** One page of a Spotify web API list; next is null on the last page. */
public class Pager<T> implements Serializable {
    public List<T> items;
    public int total;
    public String next;
}
