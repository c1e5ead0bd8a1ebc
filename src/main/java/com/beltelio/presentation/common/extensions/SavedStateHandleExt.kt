/*
 * Typed access to a SavedStateHandle under three fixed keys: query, filters and sorting. Query and
 * sorting are read as StateFlows, so a later set under the same key reaches their collectors,
 * while filters are read once as a plain value. The has functions let callers tell a stored value
 * apart from an absent one before they fall back to a default.
 */
package com.beltelio.presentation.common.extensions

import androidx.lifecycle.SavedStateHandle
import com.beltelio.common.models.Sorting
import kotlinx.coroutines.flow.StateFlow

fun SavedStateHandle.getQuery(default: String?): StateFlow<String?> {
    val query = getQueryKey()
    // The default is used only while no value is stored under the key.
    return getStateFlow(query, default)
}

fun SavedStateHandle.setQuery(query: String?) {
    val queryKey = getQueryKey()
    set(queryKey, query)
}

fun SavedStateHandle.hasQuery(): Boolean {
    val queryKey = getQueryKey()
    // contains is true even after null was stored, since the key still exists.
    return contains(queryKey)
}

fun SavedStateHandle.getFilterQuery(): String? {
    val query = getFilterQueryKey()
    return get<String>(query)
}

fun SavedStateHandle.setFilterQuery(filter: String?) {
    val filterQueryKey = getFilterQueryKey()
    set(filterQueryKey, filter)
}

fun SavedStateHandle.hasFilterQuery(): Boolean {
    val filterQueryKey = getFilterQueryKey()
    return contains(filterQueryKey)
}

fun SavedStateHandle.hasSorting(): Boolean {
    val sortingKey = getSortingKey()
    return contains(sortingKey)
}

fun SavedStateHandle.getSorting(default: Sorting): StateFlow<Sorting> {
    val query = getSortingKey()
    return getStateFlow(query, default)
}

fun SavedStateHandle.setSorting(sorting: Sorting) {
    val queryKey = getSortingKey()
    set(queryKey, sorting)
}

/**
 * Key strings are shared by every handle using these helpers, so other code writing the same keys
 * shares these values.
 */
private fun getQueryKey() = "query"

private fun getFilterQueryKey() = "filters"

private fun getSortingKey() = "sorting"
