/*
 * Pages through the current user's playlists. It turns the offset and page size supplied by its
 * parent into query options on the getMyPlaylists request. All paging state lives in the parent,
 * including when CREATOR rebuilds the object from a Parcel.
 */
package de.beltelio.app.beltelio.components.music.provider.datasource;

import android.os.Parcel;
import android.os.Parcelable;

import com.spotify.webapi.SpotifyService;

import beltelio.spotify.Pager;
import beltelio.spotify.PlaylistSimple;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class SpotifyPlaylistDataSource extends DataSourceSpotify<PlaylistSimple> {

    public SpotifyPlaylistDataSource() {
        super();
    }

    @Override
    public Call<Pager<PlaylistSimple>> getCallForNextPage(SpotifyService service, int offset, int perPage) {
        // The keys "offset" and "limit" match the Spotify Web API paging parameters for this
        // listing.
        Map<String, Object> options = new HashMap<>();
        options.put("offset", offset);
        options.put("limit", perPage);

        return service.getMyPlaylists(options);
    }

    protected SpotifyPlaylistDataSource(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<SpotifyPlaylistDataSource> CREATOR = new Parcelable.Creator<SpotifyPlaylistDataSource>() {
        @Override
        public SpotifyPlaylistDataSource createFromParcel(Parcel source) {
            return new SpotifyPlaylistDataSource(source);
        }

        @Override
        public SpotifyPlaylistDataSource[] newArray(int size) {
            return new SpotifyPlaylistDataSource[size];
        }
    };
}
