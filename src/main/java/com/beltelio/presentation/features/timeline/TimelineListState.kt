/*
 * Wraps a LazyListState to report whether a scroll-to-top button should show, and to bring the
 * list back to its first item.
 */
package com.beltelio.presentation.features.timeline

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

class TimelineListState(
  val lazyListState: LazyListState,
) {
  /**
   * derivedStateOf means readers see a change only when the index crosses zero, not on every
   * scroll.
   */
  private val isFabVisibleState: State<Boolean> = derivedStateOf {
    lazyListState.firstVisibleItemIndex > 0
  }
  val isFabVisible get() = isFabVisibleState.value

  suspend fun scrollToTop() {
    with(lazyListState) {
      // Far down the list, jump instead of animating.
      if (firstVisibleItemIndex > THRESHOLD) {
        scrollToItem(0, 0)
      } else if (firstVisibleItemIndex > 0) {
        // At index 0 no scroll is issued.
        animateScrollToItem(0, 0)
      }
    }
  }

  private companion object {
    private const val THRESHOLD = 50
  }
}
