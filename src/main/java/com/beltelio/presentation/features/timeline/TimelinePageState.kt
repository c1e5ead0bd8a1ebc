/*
 * Four exclusive states of a timeline page; only NoResults and Loaded carry data, the latter
 * holding the live paging items.
 */
package com.beltelio.presentation.features.timeline

import androidx.paging.compose.LazyPagingItems

sealed interface TimelinePageState {
    data object Loading : TimelinePageState
    data object Error : TimelinePageState
    data class NoResults(val noResultsText: TimelineNoResultsText) : TimelinePageState
    data class Loaded(val items: LazyPagingItems<TimelinePresentation>) : TimelinePageState
}
