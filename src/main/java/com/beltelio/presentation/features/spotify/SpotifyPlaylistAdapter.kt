/*
 * Turns a shared list of BasePlaylistItem into RecyclerView rows. Each item's viewType picks a
 * holder class and layout, and binding hands the item and its position to that holder. The list is
 * held by reference, so rows the fragment adds later appear once the adapter is notified. Holders
 * that react to taps report to the given SpotifyPlaylistClickListener.
 */
package com.beltelio.presentation.features.spotify

import android.view.ViewGroup
import com.beltelio.presentation.common.lists.InflatedViewHolder.LegacyViewHolder
import com.beltelio.presentation.common.lists.ListAdapter
import com.beltelio.presentation.entities.spotify.BasePlaylistItem
import de.beltelio.app.beltelio.R

class SpotifyPlaylistAdapter(
    private val data: List<BasePlaylistItem>,
    private val clickListener: SpotifyPlaylistClickListener
) :
    ListAdapter<BasePlaylistItem, LegacyViewHolder<BasePlaylistItem>>() {

    /**
     * Reads the size straight from the shared list, not from a copy.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: LegacyViewHolder<BasePlaylistItem>, position: Int) {
        holder.bindData(data[position], position)
    }

    /**
     * The type comes from the item itself, and onCreateViewHolder maps it to a holder, so both
     * calls must see the same list.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].viewType
    }

    /**
     * View types: 0 header, 1 list row, 2 square tile, 3 Beltelio row, 4 image, 5 shuffle. Any
     * other type, such as 6, gets the empty placeholder. The casts are unchecked, so each holder
     * must accept the item class sent with its type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegacyViewHolder<BasePlaylistItem> {
        return when (viewType) {
            BasePlaylistItem.VT_HEADER -> SpotifyPlaylistHeader(parent) as LegacyViewHolder<BasePlaylistItem>
            // List row, square tile and Beltelio row all use SpotifyPlaylistItem and differ only
            // in the layout they inflate.
            BasePlaylistItem.VT_ITEM -> SpotifyPlaylistItem(parent, R.layout.item_spotify_playlist, clickListener) as LegacyViewHolder<BasePlaylistItem>
            BasePlaylistItem.VT_ITEM_LAND -> SpotifyPlaylistItem(parent, R.layout.item_spotify_playlist_square, clickListener) as LegacyViewHolder<BasePlaylistItem>
            BasePlaylistItem.VT_ITEM_BELTELIO_LAND -> SpotifyPlaylistItem(parent, R.layout.item_spotify_playlist_beltelio, clickListener) as LegacyViewHolder<BasePlaylistItem>
            BasePlaylistItem.VT_IMAGE -> SpotifyPlaylistImage(parent, clickListener) as LegacyViewHolder<BasePlaylistItem>
            BasePlaylistItem.VT_SHUFFLE -> SpotifyPlaylistShuffle(parent, clickListener) as LegacyViewHolder<BasePlaylistItem>
            else -> SpotifyPlaylistEmpty(parent)
        }
    }
}
