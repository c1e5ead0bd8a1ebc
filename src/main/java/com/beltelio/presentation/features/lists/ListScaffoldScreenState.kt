/*
 * Works out toolbar elevation and FAB visibility from the grid's scroll position, and scrolls the
 * grid back to the top. Each value comes from derivedStateOf, so readers recompose only when the
 * result changes, not on every scroll pixel.
 */
package com.beltelio.presentation.features.lists

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

@Stable
class ListScaffoldScreenState(
    val gridState: LazyGridState,
) {
    private companion object {
        /**
         * Counted in item indices, not pixels.
         */
        const val THRESHOLD = 50
    }

    /**
     * Becomes true as soon as the first item is even partly scrolled off.
     */
    private val isToolbarElevated by derivedStateOf {
        gridState.firstVisibleItemIndex > 0 || gridState.firstVisibleItemScrollOffset > 0
    }

    /**
     * Needs the whole first item to be off screen, so the FAB shows later than the toolbar shadow.
     */
    val isFabVisible by derivedStateOf {
        gridState.firstVisibleItemIndex > 0
    }

    val toolbarElevation by derivedStateOf {
        if (isToolbarElevated) 3.dp else 0.dp
    }

    /**
     * At index 120 (above 50) the grid jumps straight to item 0; at index 10 it animates there; at
     * index 0 it does nothing.
     */
    suspend fun scrollToTop() {
        if (gridState.firstVisibleItemIndex > THRESHOLD) {
            // far from the top: jump instead of animating
            gridState.scrollToItem(index = 0)
        } else if (gridState.firstVisibleItemIndex > 0) {
            gridState.animateScrollToItem(index = 0)
        }
    }
}

/**
 * remember has no keys, so the state is created once, and a different LazyGridState passed in on a
 * later recomposition is ignored.
 */
@Composable
fun rememberListScaffoldScreenState(
    state: LazyGridState = rememberLazyGridState(),
) = remember { ListScaffoldScreenState(state) }
