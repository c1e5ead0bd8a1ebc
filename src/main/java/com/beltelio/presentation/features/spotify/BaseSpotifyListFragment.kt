/*
 * Shows a list of playlist items in the RecyclerView with id list, using an adapter and layout
 * manager supplied by the subclass. Because the fragment instance is retained, the adapter built
 * once in onCreate outlives each view: onViewCreated attaches it through refreshList, and
 * onDestroyView detaches it through destroyList. notifyDataSetChanged lets other threads push
 * updates onto the UI thread, and the click callbacks forward to the hosting controller.
 */
package com.beltelio.presentation.features.spotify

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.beltelio.presentation.common.Memory
import com.beltelio.presentation.common.lists.InflatedViewHolder
import com.beltelio.presentation.common.network.NetworkCallFragment
import com.beltelio.presentation.entities.spotify.BasePlaylistItem
import de.beltelio.app.beltelio.R

abstract class BaseSpotifyListFragment : NetworkCallFragment<SpotifyPlaylistActivity>(),
    SpotifyPlaylistClickListener {
    abstract fun getLayoutManager(): RecyclerView.LayoutManager

    lateinit var adapter: RecyclerView.Adapter<*>
    val items: MutableList<BasePlaylistItem> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps items and adapter across configuration changes, so only the view is rebuilt.
        retainInstance = true
        adapter = createAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshList()
    }

    abstract fun createAdapter(): RecyclerView.Adapter<*>

    /**
     * Needs a live view that has a RecyclerView under R.id.list. A fresh layout manager is
     * requested on every call, because one layout manager cannot be attached to two RecyclerViews.
     */
    open fun refreshList() {
        (view?.findViewById<View>(R.id.list) as RecyclerView).setItemViewCacheSize(Memory.getRecyclerCacheSize())
        (view?.findViewById<View>(R.id.list) as RecyclerView).adapter = adapter
        (view?.findViewById<View>(R.id.list) as RecyclerView).layoutManager = getLayoutManager()
        (view?.findViewById<View>(R.id.list) as RecyclerView).itemAnimator = DefaultItemAnimator()
    }

    override fun onDestroyView() {
        // Runs before the superclass call, so the list can still be found; clearing the adapter
        // unhooks the retained adapter from the old view.
        destroyList()

        super.onDestroyView()
    }

    fun notifyDataSetChanged() {

        // Does nothing when no controller is attached.
        controller?.runOnUiThread(Runnable {
            adapter.notifyDataSetChanged()
            displayContent()
        })
    }

    open fun destroyList() {
        (view?.findViewById<View>(R.id.list) as RecyclerView).adapter = null
        (view?.findViewById<View>(R.id.list) as RecyclerView).layoutManager = null
    }

    override fun onShuffleClicked(shuffle: Boolean) {
        controller?.shuffle = shuffle
    }

    override fun choosePlaylistClicked() {
        controller?.choosePlaylistClicked()
    }

}
