/*
 * Turns RecyclerView scroll-state changes into a cold flow of first visible positions, and derives
 * from it whether the list is at its top. The scroll listener is attached only while a collector
 * is active and is removed when collection ends.
 */
package com.beltelio.presentation.common.extensions

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

/**
 * Emits the first visible item position each time the scroll state changes.
 */
@ExperimentalCoroutinesApi
fun RecyclerView.firstVisibleItemPosition(): Flow<Int> = callbackFlow {
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager = recyclerView.layoutManager ?: return

            // Layout managers other than these two emit nothing.
            val position = when (layoutManager) {
                is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                else -> return
            }

            // trySend does not suspend inside the callback, so a position is dropped if the
            // channel buffer is full.
            trySend(position)
        }
    }
    addOnScrollListener(listener)
    awaitClose { removeOnScrollListener(listener) }
}

@ExperimentalCoroutinesApi
fun RecyclerView.isFirstItemVisible() = firstVisibleItemPosition()
    .map {
        // Position 0 gives true; 3, or -1 when nothing is visible, gives false.
        it == 0
    }
