/*
 * Turns a list of BasePlaylistItem rows into view holders. Each item's view type picks the holder
 * class and its layout, and binding passes the item and its position to that holder. Holders
 * report clicks through SpotifyPlaylistClickListener.
 */
package de.beltelio.app.beltelio.ui.spotify;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import de.beltelio.app.beltelio.R;
import de.beltelio.app.beltelio.ui.base.BaseViewHolder;
import de.beltelio.app.beltelio.ui.base.filter.ListAdapter;

import java.util.List;

public class SpotifyPlaylistAdapter extends ListAdapter<BaseViewHolder> {

    private final List<BasePlaylistItem> data;
    private final SpotifyPlaylistAdapter.SpotifyPlaylistClickListener clickListener;

    /**
     * Keeps the list it is given, not a copy, so rows that SpotifyPlaylistFragment adds to its
     * items list appear here once the adapter is notified.
     */
    public SpotifyPlaylistAdapter(List<BasePlaylistItem> data, SpotifyPlaylistClickListener clickListener) {
        this.data = data;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bindData(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder result = null;
        // The three item types all use SpotifyPlaylistItem and differ only in layout: the list
        // row, item_spotify_playlist_square, and the Beltelio layout.
        switch (viewType) {
            case BasePlaylistItem.VT_HEADER:
                result = new SpotifyPlaylistHeader(parent);
                break;
            case BasePlaylistItem.VT_ITEM:
                result = new SpotifyPlaylistItem(parent, R.layout.item_spotify_playlist, clickListener);
                break;
            case BasePlaylistItem.VT_ITEM_LAND:
                result = new SpotifyPlaylistItem(parent, R.layout.item_spotify_playlist_square, clickListener);
                break;
            case BasePlaylistItem.VT_ITEM_BELTELIO_LAND:
                result = new SpotifyPlaylistItem(parent, R.layout.item_spotify_playlist_beltelio, clickListener);
                break;
            case BasePlaylistItem.VT_IMAGE:
                result = new SpotifyPlaylistImage(parent, clickListener);
                break;
            case BasePlaylistItem.VT_SHUFFLE:
                result = new SpotifyPlaylistShuffle(parent, clickListener);
                break;
            case BasePlaylistItem.VT_EMPTY:
                result = new SpotifyPlaylistEmpty(parent);
                break;
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getViewType();
    }

    /**
     * SpotifyPlaylistFragment passes itself as this listener; onItemClicked receives the adapter
     * position, which indexes that same items list.
     */
    public interface SpotifyPlaylistClickListener {
        void choosePlaylistClicked();

        void onShuffleClicked(boolean shuffleActive);

        void onItemClicked(int position);
    }

}
