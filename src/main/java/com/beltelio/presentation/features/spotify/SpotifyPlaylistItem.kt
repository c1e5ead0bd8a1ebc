/*
 * Binds a playlist or track row into whatever layout the caller passes in. It sets the title and
 * subtitle, then the cover image or a tinted placeholder. It also adjusts the divider margins and
 * makes a row click report the bound position to the listener.
 */
package com.beltelio.presentation.features.spotify

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.extensions.dimen
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.entities.spotify.PlaylistItem
import de.beltelio.app.beltelio.R

class SpotifyPlaylistItem(parent: ViewGroup, layoutResId: Int, val listener: SpotifyPlaylistClickListener) :
    InflatedViewHolder.LegacyViewHolder<PlaylistItem>(parent, layoutResId) {

    override fun bindData(data: PlaylistItem, position: Int) {
        val itemView = itemView
        itemView.findViewById<TextView>(R.id.txtTitle).text = data.title
        itemView.findViewById<TextView>(R.id.txtSubtitle).text = data.subtitle
        data.imageUrl?.let {
            Glide.with(itemView.context).load(it)
            .into(itemView.findViewById<ImageView>(R.id.imgPlaylist))

        } ?: run {
            Draw.loadVector(com.beltelio.shared.R.drawable.ic_spotify_icon_green)
                .colorRes(com.beltelio.shared.R.color.white_10)
                .into(itemView.findViewById<ImageView>(R.id.imgPlaylist))

        }
        itemView.findViewById<View>(R.id.divider)?.let {
            // A full-width divider gets a margin of 0. Any other divider is inset by spacing_16 on
            // both the left and right sides.
            val margin = if (data.isFullWidthDivider) 0 else itemView.dimen(R.dimen.spacing_16)
            // This cast assumes the divider sits directly in a FrameLayout; any other parent type
            // throws ClassCastException here.
            val lp = it.layoutParams as FrameLayout.LayoutParams
            lp.setMargins(margin, 0, margin, 0)
            // Assigning layoutParams back requests a layout pass, which applies the changed
            // margins.
            it.layoutParams = lp
        }
        // The position is captured at bind time, so a click reports the position from the most
        // recent bind.
        itemView.setOnClickListener { listener.onItemClicked(position) }
    }

}
