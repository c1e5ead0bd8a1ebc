/*
 * Binds the shuffle row: the switch shows the stored shuffle flag, and each user toggle is
 * reported to the listener.
 */
package com.beltelio.presentation.features.spotify

import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.entities.spotify.PlaylistShuffle
import de.beltelio.app.beltelio.R

class SpotifyPlaylistShuffle(
    parent: ViewGroup,
    val listener: SpotifyPlaylistClickListener
) : InflatedViewHolder.LegacyViewHolder<PlaylistShuffle>(parent, R.layout.item_spotify_shuffle) {

    override fun bindData(data: PlaylistShuffle, position: Int) {
        val itemView = itemView
        itemView.findViewById<SwitchCompat>(R.id.switchShuffle).isChecked = data.shuffle
        // A click listener is used instead of a checked-change listener, so setting isChecked
        // during bind never calls the listener. By the time the click fires, the switch has
        // already toggled, so the handler reads the new state.
        itemView.findViewById<SwitchCompat>(R.id.switchShuffle).setOnClickListener {
            listener.onShuffleClicked(itemView.findViewById<SwitchCompat>(R.id.switchShuffle).isChecked)
        }
    }
}
