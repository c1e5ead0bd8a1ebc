/*
 * Binds a playlist header row by writing the title from its PlaylistHeader into the
 * item_spotify_header layout.
 */
package com.beltelio.presentation.features.spotify

import android.view.ViewGroup
import android.widget.TextView
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.entities.spotify.PlaylistHeader
import de.beltelio.app.beltelio.R

class SpotifyPlaylistHeader(parent: ViewGroup) :
    InflatedViewHolder.LegacyViewHolder<PlaylistHeader>(parent, R.layout.item_spotify_header) {

    override fun bindData(data: PlaylistHeader, position: Int) {
        // The TextView is looked up again on every bind instead of being cached in the holder.
        itemView.findViewById<TextView>(R.id.txtTitle).text = data.title
    }
}
