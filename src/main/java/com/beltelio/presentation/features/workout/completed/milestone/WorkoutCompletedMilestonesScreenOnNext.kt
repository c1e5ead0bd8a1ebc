/*
 * Suspends to move the pager forward and hands onClose to nextOrElse as the fallback. It must be
 * called from a coroutine.
 */
package com.beltelio.presentation.features.workout.completed.milestone

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
internal suspend fun advanceOrClose(pagerState: PagerState, onClose: () -> Unit) {
    pagerState.nextOrElse(onClose)
}
