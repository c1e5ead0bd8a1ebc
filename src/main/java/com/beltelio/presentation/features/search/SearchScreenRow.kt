/*
 * Models the rows a search list can show: a heading taken from a string resource, or an entry
 * tagged with the section it came from.
 */
package com.beltelio.presentation.features.search

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString

sealed interface SearchScreenRow {
    data class Title(@StringRes val resource: Int) : SearchScreenRow
    /**
     * The title is styled text for display, while query holds the plain string the row stands for.
     */
    data class Item(
        val title: AnnotatedString,
        val query: String,
        val icon: ImageVector? = null,
        val section: Section,
    ) : SearchScreenRow

    enum class Section {
        History,
        Popular,
        Suggestion,
        Raw,
    }
}
