/*
 * Shows the tracks of one Spotify playlist. On start it reuses a playlist already held by
 * controller, or fetches it by user and playlist ID, with the result returned through
 * onPlaylistLoaded. The list is then rebuilt as one playlist row, one shuffle row and one row per
 * track, and the adapter is told everything changed.
 */
package com.beltelio.presentation.features.spotify

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.data.common.delegates.argument
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.entities.spotify.BasePlaylistItem
import com.beltelio.presentation.entities.spotify.PlaylistItem
import com.beltelio.presentation.entities.spotify.PlaylistShuffle
import de.beltelio.app.beltelio.R
import beltelio.spotify.Playlist

class SpotifyTrackFragment : BaseSpotifyListFragment(), SpotifyPlaylistCallback {
    /**
     * Both IDs go through the argument() delegate and must be set before loadPlaylist runs, as
     * newInstance does.
     */
    private var userId: String by argument()
    private var playlistId: String by argument()

    private fun loadPlaylist() {
        displayNetworkProgress()
        // If controller or spotifyManager is null, the fetch is skipped. This fragment is passed
        // in as the callback.
        controller?.spotifyManager?.fetchPlaylist(userId, playlistId, this)
    }

    private fun refreshPlaylist(playlist: Playlist) {
        // Without a controller, the list is left unchanged.
        controller?.let { listener ->
            items.clear()
            items.add(PlaylistItem(playlist))
            items.add(PlaylistShuffle(listener.shuffle))
            // Track rows come from controller.playlist, not from the playlist parameter.
            // onPlaylistLoaded stores the parameter there first, so both refer to the same
            // playlist.
            listener.playlist?.tracks?.items?.forEach { playlistTrack ->
                items.add(PlaylistItem(playlistTrack))
            }
            notifyDataSetChanged()
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<InflatedViewHolder.LegacyViewHolder<BasePlaylistItem>> = SpotifyPlaylistAdapter(items, this)
    override fun getLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)
    override fun getViewLayoutId(): Int = R.layout.fragment_spotify_tracks

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A playlist already held by controller is shown without a network fetch.
        controller?.playlist?.let { refreshPlaylist(it) } ?: loadPlaylist()
    }

    override fun onPlaylistLoaded(playlist: Playlist) {
        // This must run before refreshPlaylist, which reads the tracks from controller.
        controller?.let { it.playlist = playlist }
        refreshPlaylist(playlist)
    }

    override fun onItemClicked(position: Int) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller?.showToolbarTracks()
    }

    companion object {
        fun newInstance(userId: String, playlistId: String) = SpotifyTrackFragment().apply {
            this.userId = userId
            this.playlistId = playlistId
        }
    }
}
