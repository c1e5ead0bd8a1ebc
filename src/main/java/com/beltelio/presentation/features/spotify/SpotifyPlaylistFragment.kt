/*
 * Shows Spotify playlists in an endlessly scrolling list: plain rows on phones, or a five-column
 * grid on tablets in landscape. A SpotifyDataProvider, built once from the activity's
 * spotifyService, loads the pages. Its listeners append PlaylistItems to the shared items list,
 * add the empty marker or show an error, and each one clears the loading row. A scroll listener
 * asks for the next page near the end of the list; it is added in refreshList and removed in
 * destroyList. Headers and an optional Beltelio playlist go at the top, and tapping a clickable
 * playlist opens its tracks through the activity.
 */
package com.beltelio.presentation.features.spotify

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.presentation.app.DeviceProperties
import com.beltelio.presentation.common.EndlessScrollingAdapter
import com.beltelio.presentation.common.lists.EndlessScrollListener
import com.beltelio.presentation.common.lists.InflatedViewHolder.LegacyViewHolder
import com.beltelio.presentation.entities.spotify.BasePlaylistItem
import com.beltelio.presentation.entities.spotify.PlaylistHeader
import com.beltelio.presentation.entities.spotify.PlaylistItem
import de.beltelio.app.beltelio.R
import beltelio.spotify.PlaylistSimple

class SpotifyPlaylistFragment : BaseSpotifyListFragment() {
    /**
     * A single shared instance, so addEmptyItem can find it with contains and add it only once.
     */
    private val emptyItem = BasePlaylistItem(BasePlaylistItem.VT_EMPTY)
    /**
     * Kept in a field that survives view recreation, so a recreated view goes on using the same
     * provider.
     */
    private lateinit var provider: SpotifyDataProvider

    private lateinit var endlessScrollListener: EndlessScrollListener

    private fun addEmptyItem() {
        if (!items.contains(emptyItem)) {
            items.add(emptyItem)
        }
    }

    private fun addListeners() {
        // The 2 is passed to EndlessScrollListener as is. The block asks for a page only while the
        // provider reports more data, and shows the loading row only when loadNext returns true.
        endlessScrollListener = EndlessScrollListener(2) {
            if (provider.isMoreDataAvailable) {
                if (provider.loadNext()) {
                    setLoading(true)
                }
            }
        }
    }

    private fun createProvider(): SpotifyDataProvider {
        // Requires the host to be SpotifyPlaylistActivity with spotifyManager already set, which
        // holds once that activity has run onCreate.
        val spotifyService = (controller as SpotifyPlaylistActivity).spotifyManager.spotifyService
        val provider = SpotifyDataProvider(spotifyService)
        // Every outcome listener ends with setLoading(false), so the loading row shown by the
        // scroll listener clears whatever the result.
        provider.addOnEndListener {
            setLoading(false)
        }
        provider.addOnEmptyResultListener {
            addEmptyItem()
            setLoading(false)
        }
        provider.addOnFailureListener {
            displayNetworkError()
            setLoading(false)
        }
        // New pages are appended after the headers already in items; the first argument is unused.
        provider.addOnNewDataListener { _, newData ->
            displayContent()
            populateWithNewData(newData)
            setLoading(false)
        }
        provider.addOnServerFailureListener {
            displayServerError()
            setLoading(false)
        }
        return provider
    }

    @Suppress("UNCHECKED_CAST")
    private fun endlessAdapter(): EndlessScrollingAdapter<BasePlaylistItem, LegacyViewHolder<BasePlaylistItem>> {
        // The cast holds as long as adapter comes from createAdapter, which wraps the list adapter
        // in EndlessScrollingAdapter.
        return adapter as EndlessScrollingAdapter<BasePlaylistItem, LegacyViewHolder<BasePlaylistItem>>
    }

    private fun populateWithNewData(data: List<PlaylistSimple>) {
        val viewType = if (DeviceProperties.isTabletLandscape) BasePlaylistItem.VT_ITEM_LAND else BasePlaylistItem.VT_ITEM
        data.forEach {
            items.add(PlaylistItem(viewType, it, false))
        }
    }

    private fun setLoading(isLoading: Boolean) {
        // Posted to the UI thread so provider callbacks can call it from any thread; once
        // detached, activity is null and nothing happens.
        activity?.runOnUiThread { endlessAdapter().setLoadingAndNotify(isLoading, true) }
    }

    private fun showFirstPlaylist() {
        val activity = controller
        // Skipped when items already begins with a header, so a recreated view does not insert the
        // headers twice.
        if (activity != null && (items.isEmpty() || items[0] !is PlaylistHeader)) {
            activity.beltelioPlaylist?.also {
                val viewTypePlaylist = if (DeviceProperties.isTabletLandscape) BasePlaylistItem.VT_ITEM_BELTELIO_LAND else BasePlaylistItem.VT_ITEM
                // With a Beltelio playlist, the list becomes: its header at 0, that playlist at 1,
                // then the own-playlists header at 2, ahead of the loaded rows.
                items.add(0, PlaylistHeader(com.beltelio.shared.R.string.spotify_beltelio_playlists))
                items.add(1, PlaylistItem(viewTypePlaylist, it, true))
            }
            // With no Beltelio playlist and an empty list, the header goes to index 0.
            val position = if (items.isEmpty()) 0 else 2
            items.add(position, PlaylistHeader(com.beltelio.shared.R.string.spotify_my_playlists))
        }
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return EndlessScrollingAdapter(SpotifyPlaylistAdapter(items, this))
    }

    override fun destroyList() {
        super.destroyList()
        // Pairs with addOnScrollListener in refreshList and removes the same instance that was
        // created in onCreate.
        view!!.findViewById<RecyclerView>(R.id.list).removeOnScrollListener(endlessScrollListener)
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        val manager: RecyclerView.LayoutManager
        if (DeviceProperties.isTabletLandscape) {
            // Five columns, with an ordinary tile taking one span.
            manager = GridLayoutManager(view!!.findViewById<RecyclerView>(R.id.list).context, 5)
            (manager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Headers, the Beltelio playlist and the empty item take the whole row
                    return when (adapter.getItemViewType(position)) {
                        BasePlaylistItem.VT_HEADER,
                        BasePlaylistItem.VT_ITEM_BELTELIO_LAND,
                        BasePlaylistItem.VT_EMPTY,
                        -> 5
                        else -> 1
                    }
                }
            }
        } else {
            // Phones, and tablets in portrait, get a single-column list.
            manager = LinearLayoutManager(context)
        }

        return manager
    }

    override fun getViewLayoutId(): Int {
        // Both layouts must contain a RecyclerView with the id list, since the scroll-listener
        // code and the grid setup look it up.
        return if (DeviceProperties.isTabletLandscape) {
            R.layout.fragment_spotify_playlist
        } else {
            R.layout.fragment_recycler_list_no_padding
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is created in onViewCreated, before loadNext and before the scroll
        // listener uses it.
        addListeners()
    }

    /**
     * Clears the activity's loaded playlist first, so the choose button cannot return the
     * previously loaded one while the new tracks load.
     */
    override fun onItemClicked(position: Int) {
        if (items[position] is PlaylistItem && (items[position] as PlaylistItem).isClickable) {
            controller?.playlist = null
            controller?.showTrackFragment((items[position] as PlaylistItem).userId, (items[position] as PlaylistItem).id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first view creation builds the provider; later views reuse it together with its
        // listeners.
        if (!::provider.isInitialized) {
            provider = createProvider()
        }
        // Requests a page on every view creation; the results arrive through the listeners set in
        // createProvider.
        provider.loadNext()
        controller?.showToolbarPlaylist()
        showFirstPlaylist()
        // Runs after showFirstPlaylist, so the list starts with the headers; this override also
        // attaches the scroll listener.
        refreshList()
    }

    override fun refreshList() {
        super.refreshList()
        view!!.findViewById<RecyclerView>(R.id.list).addOnScrollListener(endlessScrollListener)
    }
}
