/*
 * Loads playlists page by page through the shared Spotify paging logic, starting with one playlist
 * data source that is picked by index. The base class calls moveToNextDataSource when a source
 * reaches its last page, and reset returns to the first source.
 */
package de.beltelio.app.beltelio.components.music.provider;

import android.support.annotation.NonNull;

import com.spotify.webapi.SpotifyService;

import de.beltelio.app.beltelio.components.music.provider.datasource.DataSourceSpotify;
import de.beltelio.app.beltelio.components.music.provider.datasource.SpotifyPlaylistDataSource;

import beltelio.spotify.PlaylistSimple;

public class SpotifyPlaylistProvider extends DataProviderSpotify<PlaylistSimple> {
    public SpotifyPlaylistProvider(@NonNull final SpotifyService service) {
        super(service);

        dataSources.add(new SpotifyPlaylistDataSource()); // main
    }

    @Override
    public DataSourceSpotify<PlaylistSimple> getDataSource() {
        // If the index has run past the list, for example index 1 with one source, the main source
        // is used instead.
        return currentIndex < dataSources.size() ? dataSources.get(currentIndex) : getMainDataSource();
    }

    /**
     * sets a specific data source. there may be one (the default) or several.
     * @param dataSource will be set, if inside the data source list.
     */
    @Override
    public void setDataSource(final DataSourceSpotify<PlaylistSimple> dataSource) {
        // A source that is not in the list is ignored and the index stays as it was.
        if (dataSources.contains(dataSource)) {
            currentIndex = dataSources.indexOf(dataSource);
        }
    }

    @Override
    protected void moveToNextDataSource() {
        currentIndex++;
    }

    @Override
    public void reset() {
        super.reset();

        // This runs after super.reset has reset the source that was selected before the index
        // returns to 0.
        this.currentIndex = 0;
    }
}
