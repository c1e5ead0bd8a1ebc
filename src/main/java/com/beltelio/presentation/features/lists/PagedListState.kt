/*
 * Wraps paging data and tags it as coming from the full list or from a search, so callers can
 * branch on isAll or isSearch.
 */
package com.beltelio.presentation.features.lists

import androidx.paging.PagingData

sealed class PagedListState<T : Any>(
    val data: PagingData<T>,
) {
    val isAll: Boolean
        get() = this is All

    val isSearch: Boolean
        get() = this is Search

    class All<T : Any>(data: PagingData<T>) : PagedListState<T>(data)

    class Search<T : Any>(data: PagingData<T>) : PagedListState<T>(data)
}
