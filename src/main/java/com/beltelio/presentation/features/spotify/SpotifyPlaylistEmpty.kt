/*
 * Holder for the placeholder row: it inflates item_spotify_empty and ignores the bound item, so
 * the row shows only what its layout contains.
 */
package com.beltelio.presentation.features.spotify

import android.view.ViewGroup
import com.beltelio.presentation.common.lists.InflatedViewHolder.LegacyViewHolder
import com.beltelio.presentation.entities.spotify.BasePlaylistItem
import de.beltelio.app.beltelio.R

class SpotifyPlaylistEmpty(parent: ViewGroup) :
    LegacyViewHolder<BasePlaylistItem>(parent, R.layout.item_spotify_empty) {
    override fun bindData(data: BasePlaylistItem, position: Int) {
    }
}
