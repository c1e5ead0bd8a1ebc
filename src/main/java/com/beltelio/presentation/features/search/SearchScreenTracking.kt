/*
 * Hooks for reporting search screen events; each method that takes a query receives the query
 * involved.
 */
package com.beltelio.presentation.features.search

interface SearchScreenTracking {
    fun screenView()
    fun search(query: String)
    fun clear(query: String)
    fun history(query: String)
    fun popular(query: String)
    fun suggestion(query: String)
}
