/*
 * Binds the playlist cover row. It sets the title and subtitle text. When an image URL is present,
 * it loads the cover image and also a blurred, center-cropped copy of it as the background.
 * Otherwise it shows a tinted Spotify placeholder icon. The choose-playlist button forwards clicks
 * to the shared SpotifyPlaylistClickListener.
 */
package com.beltelio.presentation.features.spotify

import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.beltelio.presentation.common.glide.BlurTransformationFixed
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.resources.drawable.Draw
import com.beltelio.presentation.entities.spotify.PlaylistItem
import de.beltelio.app.beltelio.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class SpotifyPlaylistImage(
    parent: ViewGroup,
    val listener: SpotifyPlaylistClickListener
) : InflatedViewHolder.LegacyViewHolder<PlaylistItem>(parent, R.layout.item_spotify_image) {

    override fun bindData(data: PlaylistItem, position: Int) {
        val itemView = itemView
        itemView.findViewById<TextView>(R.id.txtTitle).text = data.title
        itemView.findViewById<TextView>(R.id.txtFollowers).text = data.subtitle

        // Both Glide requests load the same URL. The background request applies the blur first and
        // then CenterCrop, in the order listed.
        data.imageUrl?.let {
            Glide.with(itemView.context)
                .load(it)
                .into(itemView.findViewById<ImageView>(R.id.imgPlaylist))

            // Blurred copy of the cover as background
            Glide.with(itemView.context)
                .load(it)
                .transform(
                    BlurTransformationFixed(itemView.context, 25, 2f),
                    CenterCrop()
                )
                .into(itemView.findViewById<ImageView>(R.id.imgBackground))

        } ?: run {
            // This holder can be recycled from a row that had a cover, so clearing the background
            // keeps an old blurred image off a row without one.
            Glide.with(itemView.context).clear(itemView.findViewById<ImageView>(R.id.imgBackground))
            Draw.loadVector(com.beltelio.shared.R.drawable.ic_spotify_icon_green)
                .colorRes(com.beltelio.shared.R.color.white_10)
                .into(itemView.findViewById<ImageView>(R.id.imgPlaylist))
        }

        // The ?. lets a layout without this button bind without failing, though no click handler
        // is set in that case.
        itemView.findViewById<Button>(R.id.btnChoosePlaylist)?.setOnClickListener { listener.choosePlaylistClicked() }
    }

}
