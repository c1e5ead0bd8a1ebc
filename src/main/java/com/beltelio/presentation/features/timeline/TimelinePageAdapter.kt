/*
 * Collects the view model's state, turns its paging data into lazy paging items, and reduces them
 * to one page state that the caller's content renders along with a refresh callback. The
 * no-results text is picked from the connection flag, so it can differ when offline.
 */
package com.beltelio.presentation.features.timeline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

@Composable
fun TimelinePageAdapter(
    viewModel: TimelineViewModel,
    getNoResultsText: @Composable (Boolean) -> TimelineNoResultsText,
    content: @Composable (TimelinePageState, onRefresh: () -> Unit) -> Unit,
) {
    val state by viewModel.stateFlow.collectAsState()
    val items = state.pagingData.collectAsLazyPagingItems()
    val noResultsText = getNoResultsText(state.hasConnection)
    content(
        items.toPageState(noResultsText),
        { items.refresh() }
    )
}

private fun LazyPagingItems<TimelinePresentation>.toPageState(noResultsText: TimelineNoResultsText): TimelinePageState {
    // Any loaded item wins over the refresh load state, so a failed refresh over existing items
    // still shows Loaded; only the refresh state decides the empty cases.
    return if (itemCount == 0) {
        when (loadState.refresh) {
            is LoadState.Loading -> TimelinePageState.Loading
            is LoadState.NotLoading -> TimelinePageState.NoResults(noResultsText)
            is LoadState.Error -> TimelinePageState.Error
        }
    } else {
        TimelinePageState.Loaded(this)
    }
}
