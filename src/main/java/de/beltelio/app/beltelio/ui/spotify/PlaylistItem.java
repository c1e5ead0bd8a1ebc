/*
 * Row model for the Spotify lists, built from one of three API objects: a playlist summary, a
 * track in a playlist, or a whole playlist shown as an image row. Each constructor copies the id
 * and title, builds a subtitle, and takes the first image URL when any exists, otherwise leaving
 * imageUrl null. userId stays null for track rows. Only the playlist-summary constructor sets
 * fullWidthDivider or can mark a row as not clickable.
 */
package de.beltelio.app.beltelio.ui.spotify;

import android.content.Context;

import de.beltelio.app.beltelio.R;

import beltelio.spotify.AlbumSimple;
import beltelio.spotify.Playlist;
import beltelio.spotify.PlaylistSimple;
import beltelio.spotify.PlaylistTrack;

import java.text.NumberFormat;
import java.util.Locale;

public class PlaylistItem extends BasePlaylistItem {

    private final String id;
    private String userId;
    private final String title;
    private final String subtitle;
    private String imageUrl = null;
    private boolean clickable = true;
    private boolean fullWidthDivider = false;

    /**
     * Used for playlist summaries. viewType is passed in, so the same data can fill different row
     * types.
     */
    public PlaylistItem(int viewType, final Context context, final PlaylistSimple item, final boolean fullWidthDivider) {
        super(viewType);

        this.fullWidthDivider = fullWidthDivider;

        final int total = item.tracks.total;
        // The count is formatted with the default locale for display, while the raw total selects
        // the plural form. For example, 1500 tracks under an English locale shows "1,500" and
        // picks the plural for 1500.
        final String formattedTotal = NumberFormat.getNumberInstance(Locale.getDefault()).format(total);

        this.id = item.id;
        this.userId = item.owner.id;
        this.title = item.name;
        this.subtitle = context.getResources().getQuantityString(R.plurals.song, total, formattedTotal);

        if (item.images != null && !item.images.isEmpty()) {
            this.imageUrl = item.images.get(0).url;
        }

        // Clickability follows the track count: a total of 0 gives false, and any positive total
        // gives true.
        this.clickable = item.tracks.total > 0;
    }

    public PlaylistItem(final PlaylistTrack item) {
        super(VT_ITEM);

        final AlbumSimple album = item.track.album;

        this.id = item.track.id;
        this.title = item.track.name;
        // The subtitle takes only the first artist of the album, giving "Artist - Album".
        this.subtitle = String.format("%s - %s", album.artists.get(0).name, album.name);

        if (album.images != null && !album.images.isEmpty()) {
            this.imageUrl = album.images.get(0).url;
        }
    }

    /**
     * Image row for a whole playlist. It counts followers instead of songs, formatted the same
     * way, and keeps the default clickable true.
     */
    public PlaylistItem(final Context context, final Playlist playlist) {
        super(VT_IMAGE);

        final int followersTotal = playlist.followers.total;
        final String formattedTotal = NumberFormat.getNumberInstance(Locale.getDefault()).format(followersTotal);

        this.id = playlist.id;
        this.userId = playlist.owner.id;
        this.title = playlist.name;
        this.subtitle = context.getResources().getQuantityString(R.plurals.follower, followersTotal, formattedTotal);

        if (playlist.images != null && !playlist.images.isEmpty()) {
            this.imageUrl = playlist.images.get(0).url;
        }
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isFullWidthDivider() {
        return fullWidthDivider;
    }

    public boolean isClickable() {
        return clickable;
    }
}
