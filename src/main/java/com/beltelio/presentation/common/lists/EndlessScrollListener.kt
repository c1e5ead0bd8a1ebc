/*
 * Asks for more data when scrolling brings the last visible item within threshold positions of the
 * adapter's end, and reset forgets the last position so the check can fire again.
 */
package com.beltelio.presentation.common.lists

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener(
    private val threshold: Int,
    private val onNearToEnd: () -> Unit
) : RecyclerView.OnScrollListener() {

    private var lastVisibleItem = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        val visibleItem = layoutManager?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION
        // Ignores scroll events that leave the same last item visible, so one position triggers
        // once.
        if (visibleItem == lastVisibleItem) return
        lastVisibleItem = visibleItem

        val itemCount = recyclerView.adapter?.itemCount ?: 0
        // E.g. 50 items and threshold 5: position 45 fires, position 44 does not.
        if (itemCount - visibleItem <= threshold) onNearToEnd()
    }

    fun reset() {
        lastVisibleItem = RecyclerView.NO_POSITION
    }
}
