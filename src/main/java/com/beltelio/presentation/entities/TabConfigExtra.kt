/*
 * Mutable flags and an optional sort column, marked deprecated in favor of FilterMap.
 */
package com.beltelio.presentation.entities

@Deprecated("Use FilterMap")
data class TabConfigExtra(
    var isSkipFree: Boolean = false,
    var isFavorites: Boolean = false,
    var sortColumn: String? = null
)
