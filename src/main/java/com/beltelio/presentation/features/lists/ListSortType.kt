/*
 * Sort options for lists, each pairing a tab title resource with the column name used for sorting.
 */
package com.beltelio.presentation.features.lists

import androidx.annotation.StringRes

import de.beltelio.app.beltelio.R

enum class ListSortType(
    @StringRes val titleRes: Int,
    val sortColumn: String
) {
    POPULAR(R.string.tab_popularity, "popularity"),
    NEW(R.string.tab_new, "publishedOn")
}
