/*
 * Immutable search screen state; every field has a default, so SearchScreenState() is the empty
 * starting state.
 */
package com.beltelio.presentation.features.search

data class SearchScreenState(
    val query: String = "",
    val suggestions: List<String> = emptyList(),
    val popular: List<String> = emptyList(),
    val recent: List<String> = emptyList(),
    val isApplied: Boolean = false,
)
